/*
 * Binds one course row of a BaseQuickAdapter list: the name, the price text and its colour, and
 * the cover loaded by Glide from the server base address joined with the item's logo path. The
 * adapter keeps no state of its own; the list and row recycling belong to the base class.
 */
package brasaro.brasaro.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.CourseEntity;
import brasaro.brasaro.utils.Constants;

/**
 * 课程列表 适配器: cover, name and price of each course (a price of 0 shows 免费).
 */
public class CourseListAdapter extends BaseQuickAdapter<CourseEntity.EntityBean.CourseListBean, BaseViewHolder> {

    public CourseListAdapter(int layoutResId, @Nullable List<CourseEntity.EntityBean.CourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseEntity.EntityBean.CourseListBean item) {
        helper.setText(R.id.tv_course_name, item.getCourseName())
                .setText(R.id.tv_course_price, item.getCurrentPrice() == 0.0 ? "免费" : "¥" + item.getCurrentPrice());
        // The colour uses the same exact zero test as the text, so a free course shows in color_09
        // and a paid one in color_ef343c. Both are set on every bind because a recycled row keeps
        // its last colour.
        helper.setTextColor(R.id.tv_course_price, item.getCurrentPrice() == 0.0 ? mContext.getResources().getColor(R.color.color_09) : mContext.getResources().getColor(R.color.color_ef343c));
        ImageView mImageView = helper.getView(R.id.iv_course_logo);
        Glide.with(mContext).load(Constants.MAIN_URL + item.getLogo()).into(mImageView);
    }
}
