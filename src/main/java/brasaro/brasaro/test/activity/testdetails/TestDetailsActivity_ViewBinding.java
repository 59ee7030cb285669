/*
 * Connects TestDetailsActivity to its layout. For each clickable view (back, collection, share,
 * the information row and the buy, random, error and last buttons), it looks the view up, casts it
 * into its field, keeps it and routes its clicks to onViewClicked. It then fills the display-only
 * fields, which include text views, lists, a tab bar, a price block and the scroll container.
 * unbind nulls every field, detaches the eight listeners and clears the target, and calling it
 * twice throws.
 */
package brasaro.brasaro.test.activity.testdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.test.view.ScrollChangedScrollView;
import brasaro.brasaro.view.NoScrollListView;
import brasaro.brasaro.view.TestRecyclerView;

public class TestDetailsActivity_ViewBinding<T extends TestDetailsActivity> implements Unbinder {
    /**
     * The activity whose fields this object fills, set to null once unbind runs.
     */
    protected T target;

    /**
     * These hold the views given click listeners so unbind can remove the listeners.
     * viewBtTestError plays the same role for the error button.
     */
    private View view2131296908;
    private View view2131296921;
    private View view2131297023;
    private View view2131296789;
    private View view2131296445;
    private View view2131296447;
    private View view2131296446;
    private View viewBtTestError;

    @UiThread
    public TestDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, because this one view feeds the
        // field and receives clicks.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks that the view is an ImageView, so a different widget under this id fails
        // here.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296908 = view;
        // Every clickable view goes to the same onViewClicked, which therefore has to tell them
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the back view: look up, cast to ImageView, keep the view and attach the
        // debounced listener.
        view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
        target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
        view2131296921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The share icon follows that same lookup, cast, store and listener pattern.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view2131297023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views get no listener, so unbind only has to null their fields.
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.testTitleContent = Utils.findRequiredViewAsType(source, R.id.test_title_content, "field 'testTitleContent'", TextView.class);
        target.tvExaminationType = Utils.findRequiredViewAsType(source, R.id.tv_examination_type, "field 'tvExaminationType'", TextView.class);
        target.tvExaminationDifficult = Utils.findRequiredViewAsType(source, R.id.tv_examination_difficult, "field 'tvExaminationDifficult'", TextView.class);
        target.tvExaminationTime = Utils.findRequiredViewAsType(source, R.id.tv_examination_time, "field 'tvExaminationTime'", TextView.class);
        target.tvExaminationBuy = Utils.findRequiredViewAsType(source, R.id.tv_examination_buy, "field 'tvExaminationBuy'", TextView.class);
        target.tvExaminationNumber = Utils.findRequiredViewAsType(source, R.id.tv_examination_number, "field 'tvExaminationNumber'", TextView.class);
        target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTestTime'", TextView.class);
        target.tvExaminationTimushu = Utils.findRequiredViewAsType(source, R.id.tv_examination_timushu, "field 'tvExaminationTimushu'", TextView.class);
        target.tvExaminationName = Utils.findRequiredViewAsType(source, R.id.tv_examination_name, "field 'tvExaminationName'", TextView.class);
        // The information row is a RelativeLayout that takes clicks like the buttons do.
        view = Utils.findRequiredView(source, R.id.ib_information_test, "field 'ibInformationTest' and method 'onViewClicked'");
        target.ibInformationTest = Utils.castView(view, R.id.ib_information_test, "field 'ibInformationTest'", RelativeLayout.class);
        view2131296789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTestPrice = Utils.findRequiredViewAsType(source, R.id.tv_test_price, "field 'tvTestPrice'", TextView.class);
        // The four buttons from here on are each cast to Button and also send their clicks to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.bt_test_buy, "field 'btTestBuy' and method 'onViewClicked'");
        target.btTestBuy = Utils.castView(view, R.id.bt_test_buy, "field 'btTestBuy'", Button.class);
        view2131296445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_test_random, "field 'btTestRandom' and method 'onViewClicked'");
        target.btTestRandom = Utils.castView(view, R.id.bt_test_random, "field 'btTestRandom'", Button.class);
        view2131296447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored in viewBtTestError, which unbind clears in the same way as the numbered fields.
        view = Utils.findRequiredView(source, R.id.bt_test_error, "field 'btTestError' and method 'onViewClicked'");
        target.btTestError = Utils.castView(view, R.id.bt_test_error, "field 'btTestError'", Button.class);
        viewBtTestError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_test_last, "field 'btTestLast' and method 'onViewClicked'");
        target.btTestLast = Utils.castView(view, R.id.bt_test_last, "field 'btTestLast'", Button.class);
        view2131296446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Custom widget classes are checked by type too, so a plain ListView or RecyclerView in
        // the layout would fail here.
        target.lvRecommendTest = Utils.findRequiredViewAsType(source, R.id.lv_recommend_test, "field 'lvRecommendTest'", NoScrollListView.class);
        target.recyclerviewTest = Utils.findRequiredViewAsType(source, R.id.recyclerview_test, "field 'recyclerviewTest'", TestRecyclerView.class);
        // These two are looked up without a type, so their fields receive the view as a plain
        // View.
        target.viewRvTop = Utils.findRequiredView(source, R.id.view_rv_top, "field 'viewRvTop'");
        target.viewTestDetails = Utils.findRequiredView(source, R.id.view_test_details, "field 'viewTestDetails'");
        target.lvContentTest = Utils.findRequiredViewAsType(source, R.id.lv_content_test, "field 'lvContentTest'", NoScrollListView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tvTestRecommended = Utils.findRequiredViewAsType(source, R.id.tv_test_recommended, "field 'tvTestRecommended'", TextView.class);
        target.tvFloorPrice = Utils.findRequiredViewAsType(source, R.id.tv_floor_price, "field 'tvFloorPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.llBargaining = Utils.findRequiredViewAsType(source, R.id.ll_bargaining, "field 'llBargaining'", LinearLayout.class);
        target.tvIntroduceTest = Utils.findRequiredViewAsType(source, R.id.tv_introduce_test, "field 'tvIntroduceTest'", TextView.class);
        // The scroll container is bound last, and a layout without it stops binding with an error.
        target.anchorBodyContainer = Utils.findRequiredViewAsType(source, R.id.anchor_bodyContainer, "field 'anchorBodyContainer'", ScrollChangedScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, because the target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, activity code that reads any of these fields gets null.
        target.ivBack = null;
        target.ivCollection = null;
        target.ivShare = null;
        target.tvCenter = null;
        target.testTitleContent = null;
        target.tvExaminationType = null;
        target.tvExaminationDifficult = null;
        target.tvExaminationTime = null;
        target.tvExaminationBuy = null;
        target.tvExaminationNumber = null;
        target.tvTestTime = null;
        target.tvExaminationTimushu = null;
        target.tvExaminationName = null;
        target.ibInformationTest = null;
        target.tvTestPrice = null;
        target.btTestBuy = null;
        target.btTestRandom = null;
        target.btTestError = null;
        target.btTestLast = null;
        target.lvRecommendTest = null;
        target.recyclerviewTest = null;
        target.viewRvTop = null;
        target.viewTestDetails = null;
        target.lvContentTest = null;
        target.tabLayout = null;
        target.tvTestRecommended = null;
        target.tvFloorPrice = null;
        target.tvOriginalPrice = null;
        target.llBargaining = null;
        target.tvIntroduceTest = null;
        target.anchorBodyContainer = null;

        // Removes the listener from each of the eight clickable views before dropping the stored
        // reference.
        view2131296908.setOnClickListener(null);
        view2131296908 = null;
        view2131296921.setOnClickListener(null);
        view2131296921 = null;
        view2131297023.setOnClickListener(null);
        view2131297023 = null;
        view2131296789.setOnClickListener(null);
        view2131296789 = null;
        view2131296445.setOnClickListener(null);
        view2131296445 = null;
        view2131296447.setOnClickListener(null);
        view2131296447 = null;
        viewBtTestError.setOnClickListener(null);
        viewBtTestError = null;
        view2131296446.setOnClickListener(null);
        view2131296446 = null;

        // Cleared last, so the check at the top trips on any repeat call.
        this.target = null;
    }
}
