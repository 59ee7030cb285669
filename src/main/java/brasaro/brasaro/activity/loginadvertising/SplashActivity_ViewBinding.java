/*
 * Butter Knife binding: the constructor finds the required TextView with id bt_jump in the source
 * view and puts it in the splash activity's btJump field. unbind() clears that field and the
 * binding's target.
 */
package brasaro.brasaro.activity.loginadvertising;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btJump = Utils.findRequiredViewAsType(source, R.id.bt_jump, "field 'btJump'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btJump = null;

    this.target = null;
  }
}
