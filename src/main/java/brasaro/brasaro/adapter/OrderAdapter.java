/*
 * Decides the unpaid case from the state string alone and builds a new nested adapter on every
 * bind, so a recycled row's inner list shows the current order's items and not those of an earlier
 * one.
 */
package brasaro.brasaro.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.MyOrderEntity;
import brasaro.brasaro.view.NoScrollListView;

/**
 * 我的订单: one row per order, its items listed by OrderCourseAdapter; only an unpaid order
 * offers cancel and pay.
 */
public class OrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.OrderListBean, BaseViewHolder> {

    public OrderAdapter(int layoutResId, @Nullable List<MyOrderEntity.EntityBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.OrderListBean item) {
        boolean unpaid = TextUtils.equals(item.getStates(), "INIT");
        // setGone shows the buttons when unpaid is true and removes them from the layout
        // otherwise. For example, any state other than INIT, or null, hides both. The click
        // listeners are registered either way.
        helper.setGone(R.id.bt_order_cancel, unpaid).setGone(R.id.bt_order_pay, unpaid)
                .addOnClickListener(R.id.bt_order_cancel).addOnClickListener(R.id.bt_order_pay);
        NoScrollListView lvOrderCourse = helper.getView(R.id.lv_order_course);
        lvOrderCourse.setAdapter(new OrderCourseAdapter(mContext, item.getTrxorderDetailList(), item.getCreateTime(), item.getOrderType()));
    }
}
