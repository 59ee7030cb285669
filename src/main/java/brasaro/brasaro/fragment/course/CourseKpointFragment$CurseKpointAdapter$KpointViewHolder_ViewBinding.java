/*
 * Binds the five view fields of a course-row holder to the views with matching ids inside one row
 * view, and clears them on unbind. The constructor does every lookup when the holder is created,
 * so the row layout must contain each of these ids. unbind sets the fields and the stored target
 * to null, and calling it a second time throws IllegalStateException.
 */
package brasaro.brasaro.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class CourseKpointFragment$CurseKpointAdapter$KpointViewHolder_ViewBinding<T extends CourseKpointFragment.CurseKpointAdapter.KpointViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CourseKpointFragment$CurseKpointAdapter$KpointViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches within source, the inflated row, so every row gets its own set of
        // views.
        target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
        target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
        target.tvLecturer = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'tvLecturer'", TextView.class);
        target.playNum = Utils.findRequiredViewAsType(source, R.id.playNum, "field 'playNum'", TextView.class);
        target.tvKpoinBrowse = Utils.findRequiredViewAsType(source, R.id.tv_kpoin_browse, "field 'tvKpoinBrowse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.courseImage = null;
        target.courseName = null;
        target.tvLecturer = null;
        target.playNum = null;
        target.tvKpoinBrowse = null;

        this.target = null;
    }
}
