/*
 * Shows each option's answer count with a "人" suffix, its letter icon and a bar whose progress is
 * that option's share of all counts in the adapter's data.
 */
package brasaro.brasaro.test.adapter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.test.entity.bean.OptionBean;
import brasaro.brasaro.test.view.OptionsProPortionProgressView;

public class OptionRateAdapter extends BaseQuickAdapter<OptionBean, BaseViewHolder> {

    private int qstType;

    public OptionRateAdapter(int layoutResId, @Nullable List<OptionBean> data, int type) {
        super(layoutResId, data);
        this.qstType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionBean item) {
        // Logs the question type and adapter position on every bind.
        Log.e("TAG", "convert: ====" + qstType + "位置是：===" + helper.getAdapterPosition());
        int resId = 0;
        // Multi-choice types (5 and 2) use the multi_option_ icons; a null order leaves resId at
        // 0.
        if (qstType == 5 || qstType == 2) {
            resId = item.getOptOrder() == null ? 0 : mContext.getResources().getIdentifier("multi_option_" + item.getOptOrder().toLowerCase(), "drawable", mContext.getPackageName());
        } else {
            // A null order throws here and is caught, leaving resId 0.
            try {
                resId = mContext.getResources().getIdentifier("option_" + item.getOptOrder().toLowerCase(), "drawable", mContext.getPackageName());
            }catch (NullPointerException e){
                Log.e("TAG", "convert: =======" + e.getMessage());
            }

        }

        helper.setText(R.id.tv_option_order_num,item.getOptOrderNum() + "人")
                .setImageResource(R.id.iv_option_order, resId);
        OptionsProPortionProgressView progressView = helper.getView(R.id.option_rate);
        int countNum = 0;
        // The total is recomputed over all rows on every bind, so it follows changes to mData.
        for (int i = 0; i < mData.size(); i++) {
            countNum = countNum + mData.get(i).getOptOrderNum();
        }
        // With a total of 0 the bar's progress is not set, which avoids division by zero.
        if (countNum >0 ) {
            // Integer percentage, truncated: 3 of 7 gives 42.
            int proValue = item.getOptOrderNum() * 100 / countNum;
            progressView.setProgress(proValue);
        }
    }
}
