/*
 * Wires PassThroughActivity's views to its fields and its click handler, and later undoes that
 * wiring. The constructor looks up each required view inside the source view by resource id and
 * stores it on the target. For three of those views it also installs a click listener that
 * forwards to the single onViewClicked method, and keeps each of them in a private field. unbind
 * may run once after construction: it nulls the target's view fields, removes the listeners
 * through the kept references and drops the target.
 */
package brasaro.brasaro.test.activity.passthrough;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.view.CustomViewPager;

public class PassThroughActivity_ViewBinding<T extends PassThroughActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; a null value afterwards marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the back view's listener; the two fields below do the same for the
   * collection and exit views.
   */
  private View view2131296908;

  private View view2131297698;

  private View view2131296940;

  @UiThread
  public PassThroughActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same reference is needed both for the typed field
    // and for the listener; if the layout lacks the id, the lookup fails and the quoted
    // description names the field in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296908 = view;
    // All three clickable views forward to the same onViewClicked and pass the clicked view, so
    // the activity can tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
    target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
    target.tvPtNumber = Utils.findRequiredViewAsType(source, R.id.tv_pt_number, "field 'tvPtNumber'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view2131297698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onViewClicked'");
    target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", TextView.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHolderName = Utils.findRequiredViewAsType(source, R.id.tv_holder_name, "field 'tvHolderName'", TextView.class);
    target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
    target.tvCostTime = Utils.findRequiredViewAsType(source, R.id.tv_cost_time, "field 'tvCostTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here because the last step clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTiming = null;
    target.tvQuestionCount = null;
    target.tvCurrentNum = null;
    target.tvPtNumber = null;
    target.vpContent = null;
    target.tvCollection = null;
    target.ivExit = null;
    target.tvHolderName = null;
    target.tvUserCount = null;
    target.tvCostTime = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the activity reachable after unbinding.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131297698.setOnClickListener(null);
    view2131297698 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;

    this.target = null;
  }
}
