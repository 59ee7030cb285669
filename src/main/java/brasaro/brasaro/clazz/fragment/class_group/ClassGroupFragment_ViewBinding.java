/*
 * Binds ClassGroupFragment's views from an inflated layout. The constructor looks up each required
 * view by id, stores it in the target's fields and gives five views debounced click listeners.
 * Every listener forwards to the target's single onViewClicked handler. unbind reverses this work,
 * so it must run once, after construction and before the views are dropped.
 */
package brasaro.brasaro.clazz.fragment.class_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import brasaro.brasaro.R;

public class ClassGroupFragment_ViewBinding<T extends ClassGroupFragment> implements Unbinder {
    protected T target;

    /**
     * These hold the four views that got click listeners, so unbind can detach the listeners after
     * the target's fields are nulled.
     */
    private View view2131296700;
    private View view2131297888;
    private View view2131297828;
    private View view2131297899;

    @UiThread
    public ClassGroupFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        // fab_more is both a field and a click source, so one lookup feeds both the cast into
        // fabMore and the listener.
        View view = Utils.findRequiredView(source, R.id.fab_more, "field 'fabMore' and method 'onViewClicked'");
        target.fabMore = Utils.castView(view, R.id.fab_more, "field 'fabMore'", ImageView.class);
        view2131296700 = view;
        // DebouncingOnClickListener passes only the first click of a rapid burst to doClick, which
        // keeps onViewClicked from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llPopup = Utils.findRequiredViewAsType(source, R.id.ll_popup, "field 'llPopup'", LinearLayout.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
        target.llcoursenone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llcoursenone'", LinearLayout.class);
        // tv_publish, tv_myPublish and tv_relation get only a click handler and no target field.
        // The local view is reused for each one.
        view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
        view2131297888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_myPublish, "method 'onViewClicked'");
        view2131297828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_relation, "method 'onViewClicked'");
        view2131297899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call fails here instead of touching
        // views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvContent = null;
        target.fabMore = null;
        target.llPopup = null;
        target.easylayout = null;
        target.llcoursenone = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the fragment reachable.
        view2131296700.setOnClickListener(null);
        view2131296700 = null;
        view2131297888.setOnClickListener(null);
        view2131297888 = null;
        view2131297828.setOnClickListener(null);
        view2131297828 = null;
        view2131297899.setOnClickListener(null);
        view2131297899 = null;

        this.target = null;
    }
}
