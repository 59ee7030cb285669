/*
 * Binds top-level comments. Each row shows the commenter's name, then "回复:", then the content,
 * with the name colored. A click on the text is registered, and a nested vertical RecyclerView is
 * filled with the comment's replies through PublishCommentReplyAdapter. That adapter receives the
 * commenter's name as the person being replied to.
 */
package brasaro.brasaro.clazz.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.CourseCommentsEntity;

/**
 * 发布评论的adapter
 */

public class PublishCommentAdapter extends BaseQuickAdapter<CourseCommentsEntity.EntityBean.CommentListBean, BaseViewHolder> {

    public PublishCommentAdapter(int layoutResId, @Nullable List<CourseCommentsEntity.EntityBean.CommentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentsEntity.EntityBean.CommentListBean item) {
        SpannableStringBuilder sb = new SpannableStringBuilder(item.getDisplayName());
        sb.append("回复:");
        sb.append(item.getContent());
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_53));
        // The span covers indices 0 up to the name's length. For a name "Li" it colors indices 0
        // and 1, and "回复:" starts uncolored at index 2.
        sb.setSpan(span, 0,item.getDisplayName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        Log.e("TAG", "convert: "+sb.toString());
        // The click on tv_content is passed to the adapter's item child click listener rather than
        // handled here.
        helper.setText(R.id.tv_content,sb)
                .addOnClickListener(R.id.tv_content);

        RecyclerView recyclerView = helper.getView(R.id.rv_replies);
        // A new layout manager and reply adapter are created on every bind, so a recycled row's
        // nested list is replaced, not reused.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        PublishCommentReplyAdapter adapter = new PublishCommentReplyAdapter(R.layout.item_publish_comment_reply,item.getCommentList(),item.getDisplayName());
        recyclerView.setAdapter(adapter);
    }
}
