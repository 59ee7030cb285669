/*
 * Binds three views of the article list layout to InfomationListFragment's fields: the title text,
 * the RecyclerView and the EasyRefreshLayout. unbind sets them back to null. Each lookup is
 * required, so a layout missing one of these ids fails while binding rather than later with a null
 * field. A binding can be unbound only once.
 */
package brasaro.brasaro.test.fragment.infomationlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import brasaro.brasaro.R;

public class InfomationListFragment_ViewBinding<T extends InfomationListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InfomationListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCenter = null;
    target.rvContent = null;
    target.easylayout = null;

    this.target = null;
  }
}
