/*
 * Generated ButterKnife binding: the constructor sets the fragment's WebView from the source view,
 * and unbind clears it. Calling unbind twice throws.
 */
package brasaro.brasaro.clazz.fragment.class_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

/**
 * Binds the one view of ClassDetailFragment by id; the lookup throws if the layout lacks it.
 */
public class ClassDetailFragment_ViewBinding<T extends ClassDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local copy first, then checked, so a second unbind fails fast.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field drops the fragment's hold on the WebView of a destroyed view.
    target.wvContent = null;

    this.target = null;
  }
}
