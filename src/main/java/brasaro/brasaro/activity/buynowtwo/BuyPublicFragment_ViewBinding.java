/*
 * Binds the five views of BuyPublicFragment from its inflated layout and clears them again. The
 * constructor looks up each id and casts it to the expected type, failing on any missing view.
 * unbind nulls the same five fields and the target, so a second call throws IllegalStateException.
 */
package brasaro.brasaro.activity.buynowtwo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class BuyPublicFragment_ViewBinding<T extends BuyPublicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BuyPublicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.alipaySelect = Utils.findRequiredViewAsType(source, R.id.alipay_select, "field 'alipaySelect'", ImageView.class);
    target.alipayLayout = Utils.findRequiredViewAsType(source, R.id.alipay_layout, "field 'alipayLayout'", RelativeLayout.class);
    target.wxpaySelect = Utils.findRequiredViewAsType(source, R.id.wxpay_select, "field 'wxpaySelect'", ImageView.class);
    target.wxpayLayout = Utils.findRequiredViewAsType(source, R.id.wxpay_layout, "field 'wxpayLayout'", RelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
  }

  /**
   * Subclasses that override this must call it so the fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alipaySelect = null;
    target.alipayLayout = null;
    target.wxpaySelect = null;
    target.wxpayLayout = null;
    target.tvAccount = null;

    this.target = null;
  }
}
