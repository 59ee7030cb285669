/*
 * Wires the views of a TestIntroduceFragment into its fields and later clears them. The
 * constructor looks up each view by id in the given root and casts it to the field's type. unbind
 * nulls those fields and the stored target, so a second call to unbind throws
 * IllegalStateException.
 */
package brasaro.brasaro.test.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.view.NoScrollListView;

public class TestIntroduceFragment_ViewBinding<T extends TestIntroduceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TestIntroduceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvIntroduceTest = Utils.findRequiredViewAsType(source, R.id.tv_introduce_test, "field 'tvIntroduceTest'", TextView.class);
    target.lvRecommendTest = Utils.findRequiredViewAsType(source, R.id.lv_recommend_test, "field 'lvRecommendTest'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIntroduceTest = null;
    target.lvRecommendTest = null;

    this.target = null;
  }
}
