/*
 * Renders the papers of a test package into rows through BaseQuickAdapter, which calls convert
 * once for each item it binds. convert turns sellType into a Chinese label and shows the price, or
 * 免费 when it is zero. It hides the total-question line for exam packages and shows the promotion
 * tag on every row while isBargain is set.
 */
package brasaro.brasaro.test.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.test.entity.TestListEntity;

public class TestListAdapter extends BaseQuickAdapter<TestListEntity.EntityBean.PaperListBean, BaseViewHolder> { //套餐详情的适配器

    private boolean isBargain;//是否限时促销

    public TestListAdapter(int layoutResId, @Nullable List<TestListEntity.EntityBean.PaperListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Redraws all rows, because the promotion tag's visibility is read from this flag in convert.
     */
    public void setBargain(boolean IsBargain) {
        isBargain = IsBargain;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TestListEntity.EntityBean.PaperListBean item) {
        // An unmatched or null sellType leaves this null, and string concatenation puts "null" in
        // front of the title.
        String type = null;
        String sellType = item.getSellType();
        if (TextUtils.equals(sellType, "examPackage")) {
            type = "考试套餐";
        } else if (TextUtils.equals(sellType, "passThrough")) {
            type = "闯关";
        } else if (TextUtils.equals(sellType, "practiceQuestion")) {
            type = "练习题库";
        } else if (TextUtils.equals(sellType, "examPaper")) {
            type = "试卷";
        } else if (TextUtils.equals(sellType, "examTimed")) {
            type = "定时试卷";
        }
        helper.setVisible(R.id.tv_bargaining_test, isBargain)
                .setVisible(R.id.tv_all_topic, !TextUtils.equals(sellType, "examPackage"))
                .setText(R.id.tv_money, item.getSellingPrice() == 0 ? "免费" : "￥" + item.getSellingPrice())
                .setTextColor(R.id.tv_money, item.getSellingPrice() == 0 ? mContext.getResources().getColor(R.color.color_09) : mContext.getResources().getColor(R.color.color_00))
                .setText(R.id.tv_all_people, item.getJoinNum() + "")
                .setText(R.id.tv_all_topic, "总题数：" + item.getQstCount())
                .setText(R.id.tv_title_test, type + "--" + item.getName())
                .setText(R.id.tv_number_test, item.getJoinFrequency() == 0 ? "可做次数：无限次" : "可做次数：" + item.getJoinFrequency());
    }
}
