/*
 * Connects RelatedToMeActivity to its layout: the constructor looks up each required view by id,
 * casts it and stores it in the activity's fields. It then routes clicks on rl_title to
 * ontitleclick through a debouncing listener. unbind reverses this by clearing the fields and the
 * listener, and it may run only once.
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

public class RelatedToMeActivity_ViewBinding<T extends RelatedToMeActivity> implements Unbinder {
  protected T target;

  private View rlTitleView;

  @UiThread
  public RelatedToMeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvRelatedToMe = Utils.findRequiredViewAsType(source, R.id.rv_relatedToMe, "field 'rvRelatedToMe'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'ontitleclick'");
    rlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontitleclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rvRelatedToMe = null;
    target.easylayout = null;
    target.ttCourseNone = null;
    target.llCourseNone = null;

    // The listener is removed so the view no longer refers to the activity.
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;

    this.target = null;
  }
}
