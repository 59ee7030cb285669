/*
 * Fills ClassDetailActivity's view fields from the given root view by resource id and sends clicks
 * on six views (back, consulting, buy, sign-in, study tab and break tab) to its onViewClicked. The
 * constructor needs a source view that already contains every listed id. unbind reverses it by
 * clearing the fields, detaching the six listeners and dropping the target. unbind may be called
 * once only.
 */
package brasaro.brasaro.clazz.activity.classdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class ClassDetailActivity_ViewBinding<T extends ClassDetailActivity> implements Unbinder {
  /**
   * The activity being bound. unbind nulls it, and a null target marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * This and the five fields below keep each clickable view, so unbind can remove its listener.
   * The names are used as they stand.
   */
  private View view2131297673;

  private View view2131297703;

  private View view2131296452;

  private View view2131296919;

  private View view2131297928;

  private View view2131297691;

  @UiThread
  public ClassDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131297673 = view;
    // Forwards the click to onViewClicked, which tells the six views apart by view id.
    // DebouncingOnClickListener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get field binding only, with no click listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tvSignNum'", TextView.class);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_student_num, "field 'tvStudentNum'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_consulting, "field 'tvConsulting' and method 'onViewClicked'");
    target.tvConsulting = Utils.castView(view, R.id.tv_consulting, "field 'tvConsulting'", TextView.class);
    view2131297703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottomOut = Utils.findRequiredViewAsType(source, R.id.rl_bottom_out, "field 'rlBottomOut'", RelativeLayout.class);
    target.llBottomIn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_in, "field 'llBottomIn'", LinearLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_class_sign, "field 'ivClassSign' and method 'onViewClicked'");
    target.ivClassSign = Utils.castView(view, R.id.iv_class_sign, "field 'ivClassSign'", ImageView.class);
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onViewClicked'");
    target.tvStudy = Utils.castView(view, R.id.tv_study, "field 'tvStudy'", TextView.class);
    view2131297928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_break, "field 'tvClassBreak' and method 'onViewClicked'");
    target.tvClassBreak = Utils.castView(view, R.id.tv_class_break, "field 'tvClassBreak'", TextView.class);
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvSignNum = null;
    target.tvEvaluateNum = null;
    target.tvStudentNum = null;
    target.llInfo = null;
    target.llHeader = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvConsulting = null;
    target.btnBuy = null;
    target.rlBottomOut = null;
    target.llBottomIn = null;
    target.vpContainer = null;
    target.ivClassSign = null;
    target.tvStudy = null;
    target.tvClassBreak = null;

    // Detaching the listeners stops these views from still reaching the activity through target
    // after unbind.
    view2131297673.setOnClickListener(null);
    view2131297673 = null;
    view2131297703.setOnClickListener(null);
    view2131297703 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131297928.setOnClickListener(null);
    view2131297928 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;

    this.target = null;
  }
}
