/*
 * Binds the rv_content RecyclerView of PracOrderEndFragment's layout to the fragment's rv_content
 * field, and sets it back to null on unbind. A binding can be unbound only once, because target is
 * cleared after the first call.
 */
package brasaro.brasaro.test.fragment.paper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class PracOrderEndFragment_ViewBinding<T extends PracOrderEndFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PracOrderEndFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_content = null;

    this.target = null;
  }
}
