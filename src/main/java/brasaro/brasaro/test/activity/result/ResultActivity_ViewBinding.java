/*
 * Connects ResultActivity to its layout. It assigns the RecyclerView field and routes clicks on
 * the back, check-all and check-error views to the activity's single onViewClicked. unbind
 * reverses these steps: it clears the field, detaches the three listeners and drops every
 * reference, and a second call throws.
 */
package brasaro.brasaro.test.activity.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class ResultActivity_ViewBinding<T extends ResultActivity> implements Unbinder {
    protected T target;

    /**
     * These keep the clicked views so unbind can detach their listeners later.
     */
    private View view2131296908;
    private View view2131297687;
    private View view2131297688;

    @UiThread
    public ResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Fails with a message naming the field if the id is missing from the layout or is not a
        // RecyclerView.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296908 = view;
        // The debouncing listener filters out rapid repeated clicks before onViewClicked receives
        // them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onViewClicked'");
        view2131297687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_error, "method 'onViewClicked'");
        view2131297688 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeat call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvContent = null;

        view2131296908.setOnClickListener(null);
        view2131296908 = null;
        view2131297687.setOnClickListener(null);
        view2131297687 = null;
        view2131297688.setOnClickListener(null);
        view2131297688 = null;

        // Cleared last, so the guard above trips on any later call.
        this.target = null;
    }
}
