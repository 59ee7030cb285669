/*
 * Fills a list with the line items of one order. Each row shows an image, title and price, plus
 * the creation time shared by the whole order. Rows are reused through a holder kept in the view's
 * tag. The order type decides two things: the image source, which is a fixed account picture for
 * ACCOUNT and the item's own course image otherwise, and whether a tap navigates, which happens
 * only for COURSE orders and then depends on the item's sellType.
 */
package brasaro.brasaro.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.kpointdetails.KpointDetailsActivity;
import brasaro.brasaro.entity.MyOrderEntity;
import brasaro.brasaro.utils.Constants;

/**
 * 相关订单
 */
public class OrderCourseAdapter extends BaseAdapter {
    private Context context;
    private List<MyOrderEntity.EntityBean.OrderListBean.TrxorderDetailListBean> orderListEntity;
    /**
     * Set once for the whole order and shown unchanged on every row.
     */
    private String createTime;
    private String orderType;
    /**
     * One Intent is shared by all rows' click handlers. Each tap resets its target class and
     * merges new extras in, so key_free is overwritten on every tap.
     */
    private Intent intent = new Intent();

    public OrderCourseAdapter(Context context, List<MyOrderEntity.EntityBean.OrderListBean.TrxorderDetailListBean> orderListEntity, String createTime, String orderType) {
        this.context = context;
        this.orderListEntity = orderListEntity;
        this.createTime = createTime;
        this.orderType = orderType;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing in size().
        return orderListEntity == null ? 0 : orderListEntity.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as a Long, not the order item at that position.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderHolderCourse holderCourse;
        // The holder is created and stored in the tag only when a row is first inflated. Recycled
        // rows read it back, so views are looked up once per row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_course, null);
            holderCourse = new OrderHolderCourse(convertView);
            convertView.setTag(holderCourse);
        } else {
            holderCourse = (OrderHolderCourse) convertView.getTag();
        }
        // The placeholder shows until the image loads, and both original and resized images are
        // cached on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // ACCOUNT orders show a fixed image from the server's static folder. Any other type,
        // including an empty or null one, uses the item's course image path appended to the server
        // base URL.
        if (!TextUtils.isEmpty(orderType) && TextUtils.equals(orderType, "ACCOUNT")) {
            String url = Constants.MAIN_URL + "/static/inxweb/img/" + "account-order.jpg";
            Glide.with(context).load(url).apply(options).into(holderCourse.orderImage);
        } else {
            String url = Constants.MAIN_URL + orderListEntity.get(position).getCourseImgUrl();
            Glide.with(context).load(url).apply(options).into(holderCourse.orderImage);
        }
        holderCourse.tvOrderTitle.setText(orderListEntity.get(position).getCourseTitle());
        // The price is prefixed with the yuan sign and shown as returned by the entity, without
        // formatting.
        holderCourse.tvOrderMoney.setText("￥" + orderListEntity.get(position).getCurrentPirce());
        holderCourse.tvOrderTitme.setText(createTime);
        // Copied into a final local so the click listener below can test it later.
        final String sellType = orderListEntity.get(position).getSellType();
        holderCourse.rlCourseLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only COURSE orders navigate. A COURSE item opens the course detail screen, and a
                // PACKAGE item opens the package detail screen. Both pass the course id as a
                // string under key_free, and any other sellType does nothing.
                if (!TextUtils.isEmpty(orderType) && TextUtils.equals(orderType, "COURSE")) {
                    if (TextUtils.equals(sellType, "COURSE")) {
                        intent.setClass(context, CourseDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_free", String.valueOf(orderListEntity.get(position).getCourseId()));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if (TextUtils.equals(sellType, "PACKAGE")) {//打包课程
                        intent.setClass(context, KpointDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_free", String.valueOf(orderListEntity.get(position).getCourseId()));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else if (TextUtils.isEmpty(orderType) || !TextUtils.equals(orderType, "ACCOUNT")) {
                    if (!TextUtils.isEmpty(orderType)) {
                        if (TextUtils.equals(orderType, "MEMBER")) {//会员

                        }
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * The row's views are filled by ButterKnife from the BindView ids when the holder is built.
     */
    class OrderHolderCourse {
        @BindView(R.id.order_Image)
        ImageView orderImage;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_order_money)
        TextView tvOrderMoney;
        @BindView(R.id.tv_order_titme)
        TextView tvOrderTitme;
        @BindView(R.id.rl_course_live)
        RelativeLayout rlCourseLive;

        OrderHolderCourse(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
