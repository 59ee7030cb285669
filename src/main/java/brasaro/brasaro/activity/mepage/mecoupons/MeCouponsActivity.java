/*
 * Shows the user's coupons under three tabs (available, used and overdue), each backed by its own
 * CouponsFragment inside fl_coupons. initData sets up the presenter's service, sets the title,
 * asks the presenter for data and opens the first tab. The presenter later calls onResponse with
 * the count for each tab. Tab clicks arrive through onViewClicked and go to selectTab, which runs
 * hideFragment and reSetTab inside one fragment transaction before showing the chosen fragment and
 * highlighting its labels.
 */
package brasaro.brasaro.activity.mepage.mecoupons;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.MeCouPonsEntity;
import brasaro.brasaro.fragment.coupons.CouponsFragment;
import brasaro.brasaro.mvp.MVPBaseActivity;

/**
 * 我的优惠券界面
 */
public class MeCouponsActivity extends MVPBaseActivity<MeCouponsContract.View, MeCouponsPresenter> implements MeCouponsContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.textcanuse)
    TextView textcanuse;
    @BindView(R.id.can_use_one)
    TextView canUseOne;
    @BindView(R.id.can_use_two)
    TextView canUseTwo;
    @BindView(R.id.can_use_three)
    TextView canUseThree;
    @BindView(R.id.view_can_use)
    View viewCanUse;
    @BindView(R.id.rl_coupons_canuse)
    RelativeLayout rlCouponsCanuse;
    @BindView(R.id.textorecord)
    TextView textorecord;
    @BindView(R.id.record_one)
    TextView recordOne;
    @BindView(R.id.record_two)
    TextView recordTwo;
    @BindView(R.id.record_three)
    TextView recordThree;
    @BindView(R.id.view_record)
    View viewRecord;
    @BindView(R.id.rl_coupons_record)
    RelativeLayout rlCouponsRecord;
    @BindView(R.id.textoverdue)
    TextView textoverdue;
    @BindView(R.id.overdue_one)
    TextView overdueOne;
    @BindView(R.id.overdue_two)
    TextView overdueTwo;
    @BindView(R.id.overdue_three)
    TextView overdueThree;
    @BindView(R.id.view_overdue)
    View viewOverdue;
    @BindView(R.id.rl_coupons_using)
    RelativeLayout rlCouponsUsing;
    @BindView(R.id.ll_coupons_all)
    LinearLayout llCouponsAll;
    @BindView(R.id.fl_coupons)
    FrameLayout flCoupons;
    Unbinder unbinder;

    /**
     * Shared with hideFragment: selectTab begins a new transaction here on every switch, and
     * hideFragment queues its hides into that same transaction, so this must be assigned first.
     */
    private FragmentTransaction transaction;
    /**
     * The three tab fragments start null and are each created once, on the first visit to their
     * tab. Later visits only show the existing instance, so each is added to the container at most
     * once.
     */
    private CouponsFragment canUseFragment;
    private CouponsFragment usingRecordFragment;
    private CouponsFragment overdueFragment;
    private MeCouPonsEntity.EntityBean entity;
    private final String TAG = "URL";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_coupons;
    }

    /**
     * Frist must run before netData, because netData calls the service object that Frist creates;
     * reversing them would throw a NullPointerException on the first request. selectTab(0) opens
     * the available tab at once, without waiting for the response.
     */
    @Override
    protected void initData() {
        mPresenter.Frist();
        tiltleSet();
        mPresenter.netData();
        selectTab(0);
    }

    private void tiltleSet() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("优惠券");
    }

    /**
     * Called by the presenter only when the response reports success. Each count goes into the
     * second label of its tab, and changing the text leaves the highlight color set by selectTab
     * untouched.
     */
    @Override
    public void onResponse(MeCouPonsEntity meCouPonsEntity) {
        entity = meCouPonsEntity.getEntity();
        canUseTwo.setText(String.valueOf(entity.getNoUserdSum()));//未使用优惠卡
        recordTwo.setText(String.valueOf(entity.getHasUserdSum()));//已使用优惠卡
        overdueTwo.setText(String.valueOf(entity.getOverdue()));//过期优惠卡
    }

    //切换选中的页面
    private void selectTab(int i) {
        transaction = getSupportFragmentManager().beginTransaction();
        hideFragment();//隐藏碎片
        reSetTab();//重置界面
        //显示正在选中的页面
        switch (i) {
            case 0:
                // Created lazily. The status in the bundle tells the fragment which coupon list to
                // show: 1 here, 2 for the used tab, 3 for the overdue tab.
                if (canUseFragment == null) {
                    canUseFragment = new CouponsFragment();
                    Bundle canUseFragmentbundle = new Bundle();
                    canUseFragmentbundle.putInt("status", 1);//表明状态位可用
                    canUseFragment.setArguments(canUseFragmentbundle);
                    transaction.add(R.id.fl_coupons, canUseFragment);
                }
                textcanuse.setTextColor(ContextCompat.getColor(this, R.color.color_c6));
                canUseOne.setTextColor(ContextCompat.getColor(this, R.color.color_c6));
                canUseTwo.setTextColor(ContextCompat.getColor(this, R.color.color_c6));
                canUseThree.setTextColor(ContextCompat.getColor(this, R.color.color_c6));
                // reSetTab already set all three underlines to INVISIBLE, which keeps their space
                // in the layout, so only the chosen one is shown here.
                viewCanUse.setVisibility(View.VISIBLE);
                transaction.show(canUseFragment);
                break;
            case 1:
                if (usingRecordFragment == null) {
                    usingRecordFragment = new CouponsFragment();
                    Bundle usingFragmentbundle = new Bundle();
                    usingFragmentbundle.putInt("status", 2);//表明状态位已经使用完毕
                    usingRecordFragment.setArguments(usingFragmentbundle);
                    transaction.add(R.id.fl_coupons, usingRecordFragment);
                }
                textorecord.setTextColor(ContextCompat.getColor(this, R.color.color_c6));
                recordOne.setTextColor(ContextCompat.getColor(this, R.color.color_c6));
                recordTwo.setTextColor(ContextCompat.getColor(this, R.color.color_c6));
                recordThree.setTextColor(ContextCompat.getColor(this, R.color.color_c6));
                viewRecord.setVisibility(View.VISIBLE);
                transaction.show(usingRecordFragment);
                break;
            case 2:
                if (overdueFragment == null) {
                    overdueFragment = new CouponsFragment();
                    Bundle overdueFragmentbundle = new Bundle();
                    overdueFragmentbundle.putInt("status", 3);//表明状态位已经过期
                    overdueFragment.setArguments(overdueFragmentbundle);
                    transaction.add(R.id.fl_coupons, overdueFragment);
                }
                textoverdue.setTextColor(ContextCompat.getColor(this, R.color.color_c6));
                overdueOne.setTextColor(ContextCompat.getColor(this, R.color.color_c6));
                overdueTwo.setTextColor(ContextCompat.getColor(this, R.color.color_c6));
                overdueThree.setTextColor(ContextCompat.getColor(this, R.color.color_c6));
                viewOverdue.setVisibility(View.VISIBLE);
                transaction.show(overdueFragment);
                break;
        }
        // The hides, adds and shows queued above take effect together on commit.
        transaction.commit();
    }
    //隐藏碎片
    private void hideFragment() {
        if (canUseFragment != null) {
            transaction.hide(canUseFragment);
        }
        if (usingRecordFragment != null) {
            transaction.hide(usingRecordFragment);
        }
        if (overdueFragment != null) {
            transaction.hide(overdueFragment);
        }
    }
    //重置页面
    private void reSetTab() {
        textcanuse.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        canUseOne.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        canUseTwo.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        canUseThree.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        viewCanUse.setVisibility(View.INVISIBLE);
        textorecord.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        recordOne.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        recordTwo.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        recordThree.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        viewRecord.setVisibility(View.INVISIBLE);
        textoverdue.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        overdueOne.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        overdueTwo.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        overdueThree.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        viewOverdue.setVisibility(View.INVISIBLE);
    }

    /**
     * Back closes the screen, and each row maps to a tab index. The rl_coupons_using row opens
     * index 2, the tab with the overdue labels and status 3.
     */
    @OnClick({R.id.iv_back, R.id.rl_coupons_canuse, R.id.rl_coupons_record, R.id.rl_coupons_using})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_coupons_canuse:
                //可用按钮
                selectTab(0);
                break;
            case R.id.rl_coupons_record:
                //使用记录按钮
                selectTab(1);
                break;
            case R.id.rl_coupons_using:
                //过期按钮
                selectTab(2);
                break;
        }
    }

}
