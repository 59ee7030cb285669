/*
 * Binds each exam row with its name and selling price only; no image is loaded for an exam, unlike
 * the course cards. A selling price equal to zero reads 免费, and anything else reads the currency
 * sign followed by the number.
 */
package brasaro.brasaro.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.MyRecommendEntity;

/**
 * Exam rows of the recommend page.
 */
public class RecommendExamAdapter extends BaseQuickAdapter<MyRecommendEntity.RecommendExamBean, BaseViewHolder> {

    public RecommendExamAdapter(int layoutResId, @Nullable List<MyRecommendEntity.RecommendExamBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRecommendEntity.RecommendExamBean item) {
        helper.setText(R.id.tv_recommend_name, item.getName())
                .setText(R.id.tv_recommend_price, item.getSellingPrice() == 0.0 ? "免费" : "¥" + item.getSellingPrice());
    }
}
