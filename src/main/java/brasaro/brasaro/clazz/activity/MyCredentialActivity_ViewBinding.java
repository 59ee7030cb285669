/*
 * Connects MyCredentialActivity's annotated fields and its title click handler to the layout. The
 * constructor looks up each required view by id, casts it into its field and attaches a debouncing
 * click listener on the title that calls click. unbind nulls those fields, detaches that listener
 * and drops target, so any later unbind call fails.
 */
package brasaro.brasaro.clazz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import brasaro.brasaro.R;

public class MyCredentialActivity_ViewBinding<T extends MyCredentialActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the title's click listener.
   */
  private View tvTitleView;

  @UiThread
  public MyCredentialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'click'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These views have no handlers, so only the field is set and nothing needs detaching later.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_me_credential, "field 'rv'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.tvCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'tvCourseNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.rv = null;
    target.easylayout = null;
    target.llCourseNone = null;
    target.tvCourseNone = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;

    this.target = null;
  }
}
