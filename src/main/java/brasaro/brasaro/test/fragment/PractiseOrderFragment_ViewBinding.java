/*
 * Binds the practice-order fragment's fl_practise_order field to the FrameLayout with that id in
 * the inflated view, and sets it back to null on unbind. Each binding can be unbound once, because
 * unbind clears target at the end.
 */
package brasaro.brasaro.test.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class PractiseOrderFragment_ViewBinding<T extends PractiseOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PractiseOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fl_practise_order = Utils.findRequiredViewAsType(source, R.id.fl_practise_order, "field 'fl_practise_order'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fl_practise_order = null;

    this.target = null;
  }
}
