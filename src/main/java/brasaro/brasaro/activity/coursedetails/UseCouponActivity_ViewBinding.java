/*
 * Binds the coupon screen's list, back button and title to the activity's fields and wires the
 * back button to onViewClicked. The back view is kept in its own field so unbind can remove its
 * click listener before dropping the activity.
 */
package brasaro.brasaro.activity.coursedetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class UseCouponActivity_ViewBinding<T extends UseCouponActivity> implements Unbinder {
  protected T target;

  private View ivBackClickView;

  @UiThread
  public UseCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvCourseCoupons = Utils.findRequiredViewAsType(source, R.id.lv_course_coupons, "field 'lvCourseCoupons'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The click goes through a debouncing listener, which passes it on to onViewClicked and so
    // closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCourseCoupons = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Clearing the listener stops the view from holding the activity through the anonymous
    // listener, which captures target.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;

    this.target = null;
  }
}
