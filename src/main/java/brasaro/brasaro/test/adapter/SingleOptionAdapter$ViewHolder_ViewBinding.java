/*
 * Binds the image and web view fields of a SingleOptionAdapter.ViewHolder to views found by id in
 * an inflated option row, and clears them again on unbind. The constructor fails when either view
 * is missing from the layout. unbind may run only once.
 */
package brasaro.brasaro.test.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.view.MyWebView;

public class SingleOptionAdapter$ViewHolder_ViewBinding<T extends SingleOptionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SingleOptionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivOptionImage = Utils.findRequiredViewAsType(source, R.id.iv_option_image, "field 'ivOptionImage'", ImageView.class);
    target.wvOptionContent = Utils.findRequiredViewAsType(source, R.id.wv_option_content, "field 'wvOptionContent'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOptionImage = null;
    target.wvOptionContent = null;

    // Dropping the target reference lets the holder be collected, and it makes any later unbind
    // call fail.
    this.target = null;
  }
}
