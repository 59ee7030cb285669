/*
 * Copies three views from the inflated layout onto a MainActivity by their ids, and unbind clears
 * those fields; ButterKnife.bind in onCreate creates this binding. findRequiredViewAsType raises
 * an error if a view is missing or is the wrong type.
 */
package brasaro.brasaro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rance.library.SectorMenuButton;

import brasaro.brasaro.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.RlMainMenu = Utils.findRequiredViewAsType(source, R.id.Rl_main_menu, "field 'RlMainMenu'", RelativeLayout.class);
    target.rbLive = Utils.findRequiredViewAsType(source, R.id.rb_live, "field 'rbLive'", RadioButton.class);
    target.topSectorMenu = Utils.findRequiredViewAsType(source, R.id.top_sector_menu, "field 'topSectorMenu'", SectorMenuButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.RlMainMenu = null;
    target.rbLive = null;
    target.topSectorMenu = null;

    this.target = null;
  }
}
