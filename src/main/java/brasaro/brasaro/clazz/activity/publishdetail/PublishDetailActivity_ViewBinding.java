/*
 * Connects PublishDetailActivity's bound fields and click handlers to its layout. The constructor
 * looks up each required view by id, assigns it to the activity, and gives tv_send and rl_title
 * debouncing click listeners that both call onViewClicked. unbind reverses this and may run only
 * once.
 */
package brasaro.brasaro.clazz.activity.publishdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import brasaro.brasaro.R;

public class PublishDetailActivity_ViewBinding<T extends PublishDetailActivity> implements Unbinder {
    protected T target;

    /**
     * These hold the two clicked views so unbind can detach their listeners. rl_title is bound
     * only for clicks and has no field on the activity.
     */
    private View view2131297911;
    private View view2131297440;

    @UiThread
    public PublishDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        View view;
        // tv_send is both stored in a field and used as a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        view2131297911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
        view2131297440 = view;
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
        // target is set to null at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvComment = null;
        target.easylayout = null;
        target.etComment = null;
        target.tvSend = null;

        // Removing the listeners drops their references to the activity before the fields are
        // cleared.
        view2131297911.setOnClickListener(null);
        view2131297911 = null;
        view2131297440.setOnClickListener(null);
        view2131297440 = null;

        this.target = null;
    }
}
