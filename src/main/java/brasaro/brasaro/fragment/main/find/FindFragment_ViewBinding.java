/*
 * Binds FindFragment's view fields from the inflated layout and routes clicks on the search and
 * news icons to onViewClicked through debouncing listeners. The constructor assigns every field,
 * and unbind nulls them all and detaches both click listeners. After that, the binding can't be
 * reused.
 */
package brasaro.brasaro.fragment.main.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import brasaro.brasaro.R;
import brasaro.brasaro.view.NoScrollGridView;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the clickable view so unbind can remove its listener. The other field does the same
     * for the news icon.
     */
    private View view2131296965;

    private View view2131296990;

    @UiThread
    public FindFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the layout. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_main_srarch, "field 'ivMainSrarch' and method 'onViewClicked'");
        target.ivMainSrarch = Utils.castView(view, R.id.iv_main_srarch, "field 'ivMainSrarch'", ImageView.class);
        view2131296965 = view;
        // A debouncing listener ignores rapid repeat taps before passing the click to the
        // fragment's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound as a field only. No click handler is attached to this view.
        target.ivSrarch = Utils.findRequiredViewAsType(source, R.id.iv_srarch, "field 'ivSrarch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
        target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
        view2131296990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.gvRecommend = Utils.findRequiredViewAsType(source, R.id.gv_recommend, "field 'gvRecommend'", NoScrollGridView.class);
        target.gvHot = Utils.findRequiredViewAsType(source, R.id.gv_hot, "field 'gvHot'", NoScrollGridView.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivMainSrarch = null;
        target.ivSrarch = null;
        target.ivNews = null;
        target.tvCenter = null;
        target.gvRecommend = null;
        target.gvHot = null;
        target.easylayout = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners that reference target.
        view2131296965.setOnClickListener(null);
        view2131296965 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;

        this.target = null;
    }
}
