/*
 * Looks up the answer screen's views in a given root view, assigns them to the activity's fields,
 * and sends clicks on six of those views to the activity's single onViewClicked. The constructor
 * does all lookups and listener wiring in one pass. unbind reverses it: it nulls the activity's
 * fields, removes each stored click listener and drops the target, so a binding can be unbound
 * only once.
 */
package brasaro.brasaro.test.activity.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

/**
 * Accepts the activity or any subclass of it; target is held until unbind clears it, and its null
 * state doubles as the already-unbound flag.
 */
public class AnswerActivity_ViewBinding<T extends AnswerActivity> implements Unbinder {
  protected T target;

  /**
   * The six view fields keep the clickable views only so unbind can detach their listeners; views
   * bound without a listener are not stored here.
   */
  private View view2131296908;

  private View view2131297666;

  private View view2131297867;

  private View view2131298054;

  private View view2131297698;

  private View view2131297913;

  @UiThread
  public AnswerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if source has no view with this id, so a
    // layout missing any of these views stops binding in the constructor instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296908 = view;
    // All six listeners follow this pattern and pass the clicked view to one onViewClicked, which
    // has to tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_another_do, "field 'tvAnotherDo' and method 'onViewClicked'");
    target.tvAnotherDo = Utils.castView(view, R.id.tv_another_do, "field 'tvAnotherDo'", TextView.class);
    view2131297666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pause_start, "field 'tvPauseStart' and method 'onViewClicked'");
    target.tvPauseStart = Utils.castView(view, R.id.tv_pause_start, "field 'tvPauseStart'", TextView.class);
    view2131297867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    // The ViewPager also gets a click listener and is kept for unbinding, in the same way as the
    // text and image views.
    view = Utils.findRequiredView(source, R.id.vp_content, "field 'vpContent' and method 'onViewClicked'");
    target.vpContent = Utils.castView(view, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view2131298054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view2131297698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sheet_submit, "field 'tvSheetSubmit' and method 'onViewClicked'");
    target.tvSheetSubmit = Utils.castView(view, R.id.tv_sheet_submit, "field 'tvSheetSubmit'", TextView.class);
    view2131297913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
    target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the second call throws here before it can reach the
    // view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTiming = null;
    target.tvAnotherDo = null;
    target.tvPauseStart = null;
    target.title = null;
    target.vpContent = null;
    target.tvCollection = null;
    target.tvSheetSubmit = null;
    target.tvQuestionCount = null;
    target.tvCurrentNum = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity after unbinding.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131297666.setOnClickListener(null);
    view2131297666 = null;
    view2131297867.setOnClickListener(null);
    view2131297867 = null;
    view2131298054.setOnClickListener(null);
    view2131298054 = null;
    view2131297698.setOnClickListener(null);
    view2131297698 = null;
    view2131297913.setOnClickListener(null);
    view2131297913 = null;

    // Cleared last, so the null check above guards every later call.
    this.target = null;
  }
}
