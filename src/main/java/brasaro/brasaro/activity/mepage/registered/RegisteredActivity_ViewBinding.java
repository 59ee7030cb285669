/*
 * Connects RegisteredActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id inside the given source view, casts it to the field's type and assigns
 * it to target. The five clickable views also get a debouncing listener that forwards to
 * onViewClicked. Each clickable view is kept in its own field so unbind can later detach its
 * listener, null every target field and drop the target, after which a second unbind throws.
 */
package brasaro.brasaro.activity.mepage.registered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class RegisteredActivity_ViewBinding<T extends RegisteredActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the back view so unbind can clear its listener; the four fields below do the same for
   * the other clickable views.
   */
  private View view2131297673;

  private View view2131296467;

  private View view2131297898;

  private View view2131296550;

  private View view2131296551;

  @UiThread
  public RegisteredActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description string when the id is absent
    // from the layout, so binding cannot succeed without each of these views.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131297673 = view;
    // All five listeners forward to the same onViewClicked, which switches on the view id to
    // decide what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and need no field of their
    // own here.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPwdInput = Utils.findRequiredViewAsType(source, R.id.et_pwd_input, "field 'etPwdInput'", EditText.class);
    target.etPwdInputAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_input_again, "field 'etPwdInputAgain'", EditText.class);
    target.etValidation = Utils.findRequiredViewAsType(source, R.id.et_validation, "field 'etValidation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131297898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_validation = Utils.findRequiredViewAsType(source, R.id.rl_validation, "field 'rl_validation'", RelativeLayout.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cv_name, "field 'cv_name' and method 'onViewClicked'");
    target.cv_name = Utils.castView(view, R.id.cv_name, "field 'cv_name'", TextView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_yinsi, "field 'cv_yinsi' and method 'onViewClicked'");
    target.cv_yinsi = Utils.castView(view, R.id.cv_yinsi, "field 'cv_yinsi'", TextView.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.ivLogo = null;
    target.etAccount = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etPwdInput = null;
    target.etPwdInputAgain = null;
    target.etValidation = null;
    target.btnSend = null;
    target.tvRegister = null;
    target.rl_validation = null;
    target.cbCheck = null;
    target.cv_name = null;
    target.cv_yinsi = null;

    // Removing the listeners drops each view's reference back to the activity held by its
    // anonymous listener.
    view2131297673.setOnClickListener(null);
    view2131297673 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131297898.setOnClickListener(null);
    view2131297898 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;

    this.target = null;
  }
}
