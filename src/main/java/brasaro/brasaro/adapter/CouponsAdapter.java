/*
 * Binds each coupon row: amount and required amount are turned from numbers into text, the code
 * and end time are shown as given. The coupon background is set on each bind. The caller picks the
 * layout, which must contain these ids.
 */
package brasaro.brasaro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.MeCouPonsEntity;

/**
 * 我的优惠券: amount, the sum it needs, its code and end time, on the coupon background.
 */
public class CouponsAdapter extends BaseQuickAdapter<MeCouPonsEntity.EntityBean.CouponListBean, BaseViewHolder> {

    public CouponsAdapter(int layoutResId, @Nullable List<MeCouPonsEntity.EntityBean.CouponListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeCouPonsEntity.EntityBean.CouponListBean item) {
        // valueOf prints the numbers in Java's default form, e.g. an amount of 10 as "10" if it is
        // an int.
        helper.setText(R.id.tv_record_money, String.valueOf(item.getAmount()))
                .setText(R.id.tv_money, String.valueOf(item.getLimitAmount()))
                .setText(R.id.tv_number, item.getCouponCode())
                .setText(R.id.tv_data, item.getEndTime());
        // Set on every bind, so each row has the coupon image whatever its layout declares.
        helper.getView(R.id.rl_coupons).setBackgroundResource(R.mipmap.coupons);
    }
}
