/*
 * Binds each CourseBean card the same way as the class cards. It sets the name, shows 免费 for a
 * price of exactly zero or the currency sign and number otherwise, and loads the cover from the
 * server base address joined with the bean's logo path.
 */
package brasaro.brasaro.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.bean.CourseBean;
import brasaro.brasaro.utils.Constants;

/**
 * Course and live cards of the recommend page.
 */
public class RecommendCourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public RecommendCourseAdapter(int layoutResId, @Nullable List<CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_recommend_name, item.getCourseName())
                .setText(R.id.tv_recommend_price, item.getCurrentPrice() == 0.0 ? "免费" : "¥" + item.getCurrentPrice());
        Glide.with(mContext).load(Constants.MAIN_URL + item.getLogo()).into((ImageView) helper.getView(R.id.iv_recommend_logo));
    }
}
