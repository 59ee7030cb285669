/*
 * Connects EvaluateActivity's annotated fields and handlers to its layout. The constructor looks
 * up each required view by id, casts it into the matching field, and attaches click listeners that
 * call click plus a text watcher that calls editTextDetailChange. unbind reverses this in the same
 * spirit: it nulls the target's fields, detaches every listener it added, and finally drops
 * target. Because target is gone, any later unbind call fails.
 */
package brasaro.brasaro.clazz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Views that got listeners are kept here so unbind can detach them without looking them up
   * again.
   */
  private View rlTitleView;

  private View etEvaluateView;

  private TextWatcher etEvaluateTextWatcher;

  private View btSubmitView;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description text names
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title' and method 'click'");
    target.rl_title = Utils.castView(view, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    rlTitleView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, which makes a quick double tap less likely to run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.rbEvalute = Utils.findRequiredViewAsType(source, R.id.rb_evaluate, "field 'rbEvalute'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.et_evaluate, "field 'etEvaluate' and method 'editTextDetailChange'");
    target.etEvaluate = Utils.castView(view, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    etEvaluateView = view;
    // Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback
    // requested there.
    etEvaluateTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etEvaluateTextWatcher);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit_evaluate, "field 'btSubmit' and method 'click'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit_evaluate, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_title = null;
    target.tvClassName = null;
    target.rbEvalute = null;
    target.etEvaluate = null;
    target.tvEvaluateNum = null;
    target.btSubmit = null;

    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
    ((TextView) etEvaluateView).removeTextChangedListener(etEvaluateTextWatcher);
    etEvaluateTextWatcher = null;
    etEvaluateView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;

    // Cleared last, after all listeners are removed; this is what the null check above detects.
    this.target = null;
  }
}
