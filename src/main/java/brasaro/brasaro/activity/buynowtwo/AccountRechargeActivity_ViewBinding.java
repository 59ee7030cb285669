/*
 * Connects seven views of the AccountRechargeActivity layout to its fields and sends clicks on
 * iv_back and bt_buy to the activity's onViewClicked, which switches on the view id. The two
 * clickable views are also kept here so that unbind can detach their listeners. unbind then nulls
 * the fields and the listeners, and it can be called only once.
 */
package brasaro.brasaro.activity.buynowtwo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class AccountRechargeActivity_ViewBinding<T extends AccountRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear the iv_back listener; the next field does the same for bt_buy.
   */
  private View view2131296908;

  private View view2131296421;

  /**
   * Every id must exist in source with the stated view type, or the lookup throws an exception
   * whose message includes the field description.
   */
  @UiThread
  public AccountRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etAccountPay = Utils.findRequiredViewAsType(source, R.id.et_account_pay, "field 'etAccountPay'", EditText.class);
    target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onViewClicked'");
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flPayType = Utils.findRequiredViewAsType(source, R.id.fl_pay_type, "field 'flPayType'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenter = null;
    target.tvTitle = null;
    target.etAccountPay = null;
    target.tvActual = null;
    target.btBuy = null;
    target.flPayType = null;

    // The listeners reference the activity, so they are removed to release it from the views.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;

    this.target = null;
  }
}
