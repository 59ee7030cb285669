/*
 * Binds ClassListActivity's view fields and its click handler to a layout root using ButterKnife,
 * and undoes that binding on unbind. The constructor finds each required view by id and puts it
 * into the target's field. It also wires the title text and the search icon to the target's click
 * method through debouncing listeners. It keeps those two views so unbind can detach their
 * listeners. unbind may run only once, because the second call finds target null and throws.
 */
package brasaro.brasaro.clazz.activity.classlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import brasaro.brasaro.R;

public class ClassListActivity_ViewBinding<T extends ClassListActivity> implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The search icon, held only so unbind can remove its click listener.
   */
  private View view2131297020;

  private View view2131297963;

  @UiThread
  public ClassListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_title is both a field and a click source, so it is found once with findRequiredView and
    // then cast, rather than looked up with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'click'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131297963 = view;
    // The debouncing listener calls doClick, which passes the clicked view to click so the
    // activity can tell the title from the search icon by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tlClass = Utils.findRequiredViewAsType(source, R.id.tl_class, "field 'tlClass'", TabLayout.class);
    target.rlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rlClass'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
    target.layerImage = Utils.findRequiredViewAsType(source, R.id.layerImage, "field 'layerImage'", ImageView.class);
    // iv_search has no field in the activity and is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'click'");
    view2131297020 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tlClass = null;
    target.rlClass = null;
    target.easylayout = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;
    target.layerImage = null;

    // Listeners are cleared before the references are dropped, because each anonymous listener
    // holds the activity through target.
    view2131297963.setOnClickListener(null);
    view2131297963 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;

    this.target = null;
  }
}
