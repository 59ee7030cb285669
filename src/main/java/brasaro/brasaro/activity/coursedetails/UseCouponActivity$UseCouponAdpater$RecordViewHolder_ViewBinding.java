/*
 * Connects the seven view fields of a coupon row holder to views in the row layout and clears them
 * again. The constructor looks each one up by id in the given row view and casts it to the field's
 * type. unbind sets every field back to null and drops the holder, so it works once only.
 */
package brasaro.brasaro.activity.coursedetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class UseCouponActivity$UseCouponAdpater$RecordViewHolder_ViewBinding<T extends UseCouponActivity.UseCouponAdpater.RecordViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UseCouponActivity$UseCouponAdpater$RecordViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the named class;
    // the quoted text names the field in that error.
    target.tvRecordMoney = Utils.findRequiredViewAsType(source, R.id.tv_record_money, "field 'tvRecordMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
    target.tvStates = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tvStates'", TextView.class);
    target.llCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRecordMoney = null;
    target.tvMoney = null;
    target.tvNumber = null;
    target.tvData = null;
    target.rlCoupons = null;
    target.tvStates = null;
    target.llCoupons = null;

    this.target = null;
  }
}
