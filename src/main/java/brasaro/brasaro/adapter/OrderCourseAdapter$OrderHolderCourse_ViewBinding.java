/*
 * Binds the five views of an order-course row holder by resource id from the row view, and clears
 * them again on unbind. Each findRequiredViewAsType call throws if its id is absent from the row
 * or is of another view type. The constructor sets target, and unbind nulls it, so unbind can
 * succeed only once per binding.
 */
package brasaro.brasaro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class OrderCourseAdapter$OrderHolderCourse_ViewBinding<T extends OrderCourseAdapter.OrderHolderCourse> implements Unbinder {
  protected T target;

  @UiThread
  public OrderCourseAdapter$OrderHolderCourse_ViewBinding(T target, View source) {
    this.target = target;

    target.orderImage = Utils.findRequiredViewAsType(source, R.id.order_Image, "field 'orderImage'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderTitme = Utils.findRequiredViewAsType(source, R.id.tv_order_titme, "field 'tvOrderTitme'", TextView.class);
    target.rlCourseLive = Utils.findRequiredViewAsType(source, R.id.rl_course_live, "field 'rlCourseLive'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check, because the first one nulled target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderImage = null;
    target.tvOrderTitle = null;
    target.tvOrderMoney = null;
    target.tvOrderTitme = null;
    target.rlCourseLive = null;

    // Dropping the holder reference lets the holder be collected and marks this binding as spent.
    this.target = null;
  }
}
