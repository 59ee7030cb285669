/*
 * Binds the four views that FreeFragment's annotated fields name by looking each one up in the
 * given root view with its expected type, and clears them again on unbind.
 */
package brasaro.brasaro.fragment.main.home.free;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import brasaro.brasaro.R;

public class FreeFragment_ViewBinding<T extends FreeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FreeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rvFreeView = Utils.findRequiredViewAsType(source, R.id.rv_free_view, "field 'rvFreeView'", RecyclerView.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easylayout = null;
    target.rvFreeView = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;

    // Clearing target marks this binding as used, so a second unbind hits the check above and
    // throws.
    this.target = null;
  }
}
