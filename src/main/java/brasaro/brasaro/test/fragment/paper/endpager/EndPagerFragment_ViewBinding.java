/*
 * Binds the lv_end_pager ListView of EndPagerFragment's layout to the fragment's lv_end_pager
 * field, and sets it back to null on unbind. target is cleared at the end, so unbinding twice
 * throws.
 */
package brasaro.brasaro.test.fragment.paper.endpager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class EndPagerFragment_ViewBinding<T extends EndPagerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EndPagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails at binding time if the layout lacks this id.
    target.lv_end_pager = Utils.findRequiredViewAsType(source, R.id.lv_end_pager, "field 'lv_end_pager'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_end_pager = null;

    this.target = null;
  }
}
