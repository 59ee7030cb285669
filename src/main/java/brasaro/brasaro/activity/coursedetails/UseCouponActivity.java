/*
 * Shows the coupons a buyer may apply and returns the one picked. onCreate takes a
 * CouponsBuyEntity from the launching intent, binds the views, and gives the entity to a list
 * adapter that draws one row per coupon. Tapping a row sends that coupon's code and amount back to
 * the caller with result code 11 and closes the screen. The adapter and the click listener both
 * index the same entity list by row position, so each row matches the result it returns.
 */
package brasaro.brasaro.activity.coursedetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.CouponsBuyEntity;

public class UseCouponActivity extends AppCompatActivity {

    @BindView(R.id.lv_course_coupons)
    ListView lvCourseCoupons;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    /**
     * Passed to setResult as the result code, not a request code; the caller must check for 11 to
     * read the picked coupon.
     */
    private final int COUPONINT = 11;
    private CouponsBuyEntity couponEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_coupon);
        unbinder = ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("可使用优惠券");
        // The caller must put a CouponsBuyEntity under the key couponEntity; the adapter and click
        // listener use it without a null check.
        couponEntity = (CouponsBuyEntity) getIntent().getSerializableExtra("couponEntity");
        lvCourseCoupons.setOnItemClickListener(new MyOnItemClickListener());
        UseCouponAdpater adpater = new UseCouponAdpater(UseCouponActivity.this, couponEntity);
        lvCourseCoupons.setAdapter(adpater);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate; a second unbind would throw.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }

    /**
     * 优惠卷list适配器
     */
    public class UseCouponAdpater extends BaseAdapter {
        private CouponsBuyEntity couponsBuyEntity;
        private Context context;

        public UseCouponAdpater(Context context, CouponsBuyEntity couponEntity) {
            this.context = context;
            this.couponsBuyEntity = couponEntity;
        }

        @Override
        public int getCount() {
            // A null coupon list counts as empty, giving zero rows.
            return couponsBuyEntity.getEntity() == null ? 0 : couponsBuyEntity.getEntity().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed as a Long, not the coupon object.
            return getItemId(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecordViewHolder holder = null;
            // Inflates and binds a new row only when the list offers no recycled view; otherwise
            // the holder saved in the tag is reused.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_record, null);
                holder = new RecordViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (RecordViewHolder) convertView.getTag();
            }
            // These three settings are applied on every call so a recycled row always shows the
            // coupon style.
            holder.llCoupons.setVisibility(View.VISIBLE);
            holder.rlCoupons.setBackgroundResource(R.mipmap.coupons);
            holder.tvStates.setVisibility(View.GONE);
            holder.tvRecordMoney.setText(String.valueOf(couponsBuyEntity.getEntity().get(position).getAmount()));
            holder.tvMoney.setText(String.valueOf(couponsBuyEntity.getEntity().get(position).getLimitAmount()));
            holder.tvNumber.setText(couponsBuyEntity.getEntity().get(position).getCouponCode());
            holder.tvData.setText(couponsBuyEntity.getEntity().get(position).getEndTime());
            return convertView;
        }

        class RecordViewHolder {
            @BindView(R.id.tv_record_money)
            TextView tvRecordMoney;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_number)
            TextView tvNumber;
            @BindView(R.id.tv_data)
            TextView tvData;
            @BindView(R.id.rl_coupons)
            RelativeLayout rlCoupons;
            @BindView(R.id.tv_states)
            TextView tvStates;
            @BindView(R.id.ll_coupons)
            LinearLayout llCoupons;

            RecordViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the coupon at the tapped position from the same list the adapter draws, so
            // position maps straight to a coupon.
            String couponCode = couponEntity.getEntity().get(position).getCouponCode();
            double amount = couponEntity.getEntity().get(position).getAmount();
            Intent intent = new Intent();
            intent.putExtra("couponCode", couponCode);
            // The amount travels as text: a coupon worth 20 is sent as "20.0", since it is held as
            // a double first.
            intent.putExtra("amount", String.valueOf(amount));
            //设置返回数据
            UseCouponActivity.this.setResult(COUPONINT, intent);
            //关闭Activity
            UseCouponActivity.this.finish();
        }
    }
}
