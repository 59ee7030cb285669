/*
 * Binds HomeNewFragment's tab strip, pager and search layout to the widgets with the matching ids
 * in a source view. unbind nulls the three fields and the target, and a second call throws
 * IllegalStateException.
 */
package brasaro.brasaro.fragment.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class HomeNewFragment_ViewBinding<T extends HomeNewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tlHome = Utils.findRequiredViewAsType(source, R.id.tl_home, "field 'tlHome'", TabLayout.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    target.rlSrarch = Utils.findRequiredViewAsType(source, R.id.rl_srarch, "field 'rlSrarch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Marks the binding as single-use: once target is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tlHome = null;
    target.vpHome = null;
    target.rlSrarch = null;

    this.target = null;
  }
}
