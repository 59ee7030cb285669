/*
 * Binds one class in the class list: cover image, name, live begin and end times joined by "~",
 * current price, crossed-out original price, and a liked-by count taken from the page view count.
 */
package brasaro.brasaro.clazz.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.entity.ClassListEntity;
import brasaro.brasaro.utils.Constants;

/**
 * 班级列表 适配器
 */

public class ClassListAdapter extends BaseQuickAdapter<ClassListEntity.EntityBean.CourseListBean, BaseViewHolder>
{

    public ClassListAdapter(int layoutResId, @Nullable List<ClassListEntity.EntityBean.CourseListBean> data)
    {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassListEntity.EntityBean.CourseListBean item)
    {
        /**
         * 课程封面
         * 课程名称——
         * 现价——
         * 原价——
         * 开课时间、结课时间——
         * 多少人喜欢——
         */
        helper.setText(R.id.tv_class_list_title, item.getCourseName())
                .setText(R.id.tv_class_list_time, item.getLiveBeginTime() + "~" + item.getLiveEndTime())
                .setText(R.id.tv_class_list_newPrice, item.getCurrentPrice() == 0.0 ? "免费" : "¥" + item.getCurrentPrice())
                .setText(R.id.tv_class_list_like, item.getPageViewcount() + "人喜欢");
        // Uses the same test as the price text. A current price of exactly 0.0 shows 免费 in
        // color_09; any other price, for example 99.0, shows "¥99.0" in color_ef343c.
        helper.setTextColor(R.id.tv_class_list_newPrice, item.getCurrentPrice() == 0.0 ? mContext.getResources().getColor(R.color.color_09) : mContext.getResources().getColor(R.color.color_ef343c));
        TextView mTextView = helper.getView(R.id.tv_class_list_oldPrice);
        mTextView.setText("¥" + item.getSourcePrice());
        // OR-ing keeps the paint's other flags. Because rows are recycled, the flag is simply set
        // again on each bind.
        mTextView.getPaint().setFlags(mTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //给原价加中划线

        ImageView mImageView = helper.getView(R.id.iv_class_list);
        // The cover path is relative, so the base URL is put in front of it.
        Glide.with(mContext).load(Constants.MAIN_URL + item.getLogo()).into(mImageView);
    }
}
