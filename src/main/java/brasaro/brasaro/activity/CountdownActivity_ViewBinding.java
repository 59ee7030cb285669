/*
 * Connects CountdownActivity's annotated fields to views under the given root and routes clicks on
 * the back and entry buttons to onViewClicked. The constructor looks up and type-checks every
 * field and keeps the two clickable views, so that unbind can later detach their listeners and
 * clear each reference.
 */
package brasaro.brasaro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.view.CircleImageView;

public class CountdownActivity_ViewBinding<T extends CountdownActivity> implements Unbinder {
  protected T target;

  /**
   * Back-button view, kept only so unbind can remove its click listener.
   */
  private View view2131296908;

  /**
   * Entry-button view, kept for the same reason.
   */
  private View view2131296433;

  @UiThread
  public CountdownActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the view is missing or has
    // the wrong type, so a layout mismatch shows up at bind time rather than on first use.
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
    target.countdownTimeTv = Utils.findRequiredViewAsType(source, R.id.countdown_time, "field 'countdownTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296908 = view;
    // The debouncing listener ignores a second click that arrives right after the first, which
    // keeps a quick double tap from handling the same button twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'ivUserImage'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userNameTv'", TextView.class);
    target.numberTV = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressTv = null;
    target.countdownTimeTv = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.name = null;
    target.timeTv = null;
    target.btLogin = null;
    target.ivUserImage = null;
    target.userNameTv = null;
    target.numberTV = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that capture
    // target.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;

    this.target = null;
  }
}
