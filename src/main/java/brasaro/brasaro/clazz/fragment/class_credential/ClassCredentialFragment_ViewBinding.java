/*
 * Binds ClassCredentialFragment's three view fields to views found by id under the given root and
 * clears them again on unbind. Binding must happen before lazyLoad touches the views.
 */
package brasaro.brasaro.clazz.fragment.class_credential;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class ClassCredentialFragment_ViewBinding<T extends ClassCredentialFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassCredentialFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // requested type.
    target.ivCredential = Utils.findRequiredViewAsType(source, R.id.iv_credential, "field 'ivCredential'", ImageView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCredential = null;
    target.tvCondition = null;
    target.tvApplyTime = null;

    this.target = null;
  }
}
