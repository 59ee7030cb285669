/*
 * ButterKnife view binding for ExaminationBuyActivity. The constructor finds each required view
 * under the given root and assigns it to the activity's field. For the back arrow, the coupon
 * panel and the buy button it also attaches a debouncing listener that forwards the click to
 * onViewClicked. unbind reverses this by clearing the fields, the listeners and finally the
 * target, so a second call fails.
 */
package brasaro.brasaro.activity.buynowtwo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class ExaminationBuyActivity_ViewBinding<T extends ExaminationBuyActivity> implements Unbinder {
    protected T target;

    /**
     * The three views that received click listeners, kept so unbind can detach them.
     */
    private View view2131296908;
    private View view2131297396;
    private View view2131296421;

    @UiThread
    public ExaminationBuyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296908 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick, which
        // passes the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.testName = Utils.findRequiredViewAsType(source, R.id.test_name, "field 'testName'", TextView.class);
        target.tvTestLecturer = Utils.findRequiredViewAsType(source, R.id.tv_test_lecturer, "field 'tvTestLecturer'", TextView.class);
        target.playTestNum = Utils.findRequiredViewAsType(source, R.id.play_test_num, "field 'playTestNum'", TextView.class);
        target.tvCoupomNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupom_number, "field 'tvCoupomNumber'", TextView.class);
        target.tvYwCoupon = Utils.findRequiredViewAsType(source, R.id.tv_yw_coupon, "field 'tvYwCoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_favorable, "field 'rlFavorable' and method 'onViewClicked'");
        target.rlFavorable = Utils.castView(view, R.id.rl_favorable, "field 'rlFavorable'", RelativeLayout.class);
        view2131297396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flPayType = Utils.findRequiredViewAsType(source, R.id.fl_pay_type, "field 'flPayType'", FrameLayout.class);
        target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
        // The buy button has no field in the activity, so only its listener is set up and stored.
        view = Utils.findRequiredView(source, R.id.bt_buy, "method 'onViewClicked'");
        view2131296421 = view;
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
        // A second unbind, or one after the target was cleared, throws instead of repeating the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvCenter = null;
        target.testName = null;
        target.tvTestLecturer = null;
        target.playTestNum = null;
        target.tvCoupomNumber = null;
        target.tvYwCoupon = null;
        target.rlFavorable = null;
        target.flPayType = null;
        target.tvActual = null;

        // Removing the listeners drops the anonymous classes that hold the target, so the views no
        // longer keep the activity reachable.
        view2131296908.setOnClickListener(null);
        view2131296908 = null;
        view2131297396.setOnClickListener(null);
        view2131297396 = null;
        view2131296421.setOnClickListener(null);
        view2131296421 = null;

        this.target = null;
    }
}
