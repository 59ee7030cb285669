/*
 * Binds class evaluation comments. Each row gets the commenter's name, the text and the add time,
 * a rating bar scaled down from the stored score, and an avatar loaded with Glide from the server
 * base URL plus the picture path.
 */
package brasaro.brasaro.clazz.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.CourseCommentsEntity;
import brasaro.brasaro.utils.Constants;

/**
 * 班级——班级评价 适配器
 */

public class ClassEvaluateAdapter extends BaseQuickAdapter<CourseCommentsEntity.EntityBean.CommentListBean, BaseViewHolder> {
    public ClassEvaluateAdapter(int layoutResId, @Nullable List<CourseCommentsEntity.EntityBean.CommentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentsEntity.EntityBean.CommentListBean item) {
        helper.setText(R.id.tv_name, item.getDisplayName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getAddTime());
        // The rating bar is looked up on every bind, since its value comes from the item rather
        // than from a text setter.
        RatingBar ratingbar = helper.getView(R.id.ratingbar);
        // The score is out of 10 (EvaluateActivity sends twice the stars), the bar has 5 stars.
        ratingbar.setRating(item.getCommentScore() / 2);

        ImageView icon = helper.getView(R.id.iv_icon);
        // The head_commets drawable is shown in the avatar slot while the image loads.
        RequestOptions options = new RequestOptions();
        options.placeholder(mContext.getResources().getDrawable(R.drawable.head_commets));
        // Picture paths are relative, so the base URL is put in front of them.
        Glide.with(mContext).load(Constants.MAIN_URL + item.getPicImg()).apply(options).into(icon);
    }


}
