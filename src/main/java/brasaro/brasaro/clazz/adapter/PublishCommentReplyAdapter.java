/*
 * Binds reply rows as the replier's name, "回复", the target name with a colon, then the content.
 * The target is superName, given by PublishCommentAdapter for the whole list. Both names get
 * color_53, and the colon and content stay uncolored.
 */
package brasaro.brasaro.clazz.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.CourseCommentsEntity;

public class PublishCommentReplyAdapter extends BaseQuickAdapter<CourseCommentsEntity.EntityBean.CommentListBean, BaseViewHolder> {
    private String  superName;
    public PublishCommentReplyAdapter(int layoutResId, @Nullable List<CourseCommentsEntity.EntityBean.CommentListBean> data,String superName) {
        super(layoutResId, data);
        this.superName=superName;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentsEntity.EntityBean.CommentListBean item) {
        SpannableStringBuilder sb = new SpannableStringBuilder(item.getDisplayName());
        sb.append("回复");
        sb.append(superName+":");
        sb.append(item.getContent());
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_53));//第一个
        sb.setSpan(span, 0,item.getDisplayName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A second span object is needed because setting the same span instance again moves it
        // instead of adding another.
        ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_53));
        // 跳过"回复"两个字，给被回复人的名字着色
        int a=item.getDisplayName().length()+2;
        // For a replier "Li" (length 2), a is 4. A target "Wang" (length 4) gives b of 8, so
        // indices 4 to 7 are colored and the colon at 8 is not.
        int b=superName.length()+a;
        sb.setSpan(span1,a,b, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_content,sb);

    }
}
