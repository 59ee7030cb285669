/*
 * Binds RecommendFragment's refresh layout and recycler view fields to views found by id in the
 * inflated layout, and clears them again on unbind. findRequiredViewAsType fails when a view with
 * that id is missing or has the wrong type.
 */
package brasaro.brasaro.fragment.main.home.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import brasaro.brasaro.R;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rv_recommend_view = Utils.findRequiredViewAsType(source, R.id.rv_recommend_view, "field 'rv_recommend_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easylayout = null;
    target.rv_recommend_view = null;

    this.target = null;
  }
}
