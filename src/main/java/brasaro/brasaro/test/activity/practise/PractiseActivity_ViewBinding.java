/*
 * Connects the practise screen's layout views to the activity's fields, routes five of them to one
 * click handler, and undoes all of it on unbind. The constructor looks up ten views under source
 * and assigns each to a field of target. The five clickable views are also kept in private fields
 * here, so that unbind can detach their listeners. unbind may run only once: it clears the
 * target's fields, removes the listeners and drops the target reference, and a second call throws.
 */
package brasaro.brasaro.test.activity.practise;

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

public class PractiseActivity_ViewBinding<T extends PractiseActivity> implements Unbinder {
    /**
     * Set by the constructor and set back to null at the end of unbind, so a null value marks the
     * bindings as already cleared.
     */
    protected T target;

    /**
     * Each of these five fields holds one view that received a click listener, kept only so unbind
     * can remove that listener; the other five bound views are not remembered here.
     */
    private View view2131296908;

    private View view2131297666;

    private View view2131297867;

    private View view2131297698;

    private View view2131297913;

    @UiThread
    public PractiseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296908 = view;
        // All five listeners call the same target.onViewClicked(v), so the activity must tell the
        // buttons apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound with findRequiredViewAsType get no listener, so only their activity field is
        // set and unbind just nulls it.
        target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_another_do, "field 'tvAnotherDo' and method 'onViewClicked'");
        target.tvAnotherDo = Utils.castView(view, R.id.tv_another_do, "field 'tvAnotherDo'", TextView.class);
        view2131297666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pause_start, "field 'tvPauseStart' and method 'onViewClicked'");
        target.tvPauseStart = Utils.castView(view, R.id.tv_pause_start, "field 'tvPauseStart'", TextView.class);
        view2131297867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        view2131297698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sheet_submit, "field 'tvSheetSubmit' and method 'onViewClicked'");
        target.tvSheetSubmit = Utils.castView(view, R.id.tv_sheet_submit, "field 'tvSheetSubmit'", TextView.class);
        view2131297913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
        target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind nulls this.target at its end, so any later call stops here instead of
        // touching fields that are already null.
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

        // Each anonymous listener captures target, so removing them stops these views from keeping
        // the activity reachable after unbind.
        view2131296908.setOnClickListener(null);
        view2131296908 = null;
        view2131297666.setOnClickListener(null);
        view2131297666 = null;
        view2131297867.setOnClickListener(null);
        view2131297867 = null;
        view2131297698.setOnClickListener(null);
        view2131297698 = null;
        view2131297913.setOnClickListener(null);
        view2131297913 = null;

        // Cleared last, after every other reference is released, so the guard above rejects a
        // repeat call.
        this.target = null;
    }
}
