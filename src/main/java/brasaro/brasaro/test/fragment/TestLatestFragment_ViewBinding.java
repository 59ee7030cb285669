/*
 * Binds the recycler view and the recommended list of a TestLatestFragment to its fields by view
 * id. It fails if either view is missing or has the wrong type. unbind clears both fields and the
 * target, and calling it again throws IllegalStateException.
 */
package brasaro.brasaro.test.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.view.NoScrollListView;
import brasaro.brasaro.view.TestRecyclerView;

public class TestLatestFragment_ViewBinding<T extends TestLatestFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TestLatestFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerviewTest = Utils.findRequiredViewAsType(source, R.id.recyclerview_test, "field 'recyclerviewTest'", TestRecyclerView.class);
    target.lvRecommendTest = Utils.findRequiredViewAsType(source, R.id.lv_recommend_test, "field 'lvRecommendTest'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerviewTest = null;
    target.lvRecommendTest = null;

    // Dropping the target reference is what lets a repeated unbind be detected.
    this.target = null;
  }
}
