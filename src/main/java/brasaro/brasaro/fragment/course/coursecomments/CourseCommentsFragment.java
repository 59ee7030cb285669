/*
 * Lists the comments for one item, ten per page, with pull-to-refresh and load-more. initData
 * creates the presenter's request interface, registers for events, sets up the list and requests
 * page 1. Later pages are appended through the adapter, while a refresh or a "comments" event
 * clears the list and starts again from page 1. The state field remembers which gesture started a
 * request, so the matching spinner is stopped when the reply or error arrives.
 */
package brasaro.brasaro.fragment.course.coursecomments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.CourseCommentsEntity;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseCommentsFragment extends MVPBaseFragment<CourseCommentsContract.View, CourseCommentsPresenter> implements CourseCommentsContract.View {

    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * Total page count from the last successful reply; it is 0 until then, so load-more does
     * nothing before the first page arrives.
     */
    private int totalPager;
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    /**
     * Starts at STATE_NORMAL; later requests leave it at whichever of refresh or load-more set it
     * last.
     */
    private int state = 1;
    private int currentPage = 1;
    private String otherId;
    /**
     * The adapter is built on this same list, so clearing it here empties the shown rows once the
     * adapter is notified.
     */
    private List<CourseCommentsEntity.EntityBean.CommentListBean> commentList;
    private CommentsAdapter commentsAdapter;

    @Override
    public void initData() {
        mPresenter.Frist();
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        otherId = arguments.getString("courseComments");
        commentList = new ArrayList<>();
        //设置RecyclerView相关的属性
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_content.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        commentsAdapter = new CommentsAdapter(R.layout.item_course_comment, commentList);
        rv_content.setAdapter(commentsAdapter);
        //请求网络数据
        getNetData();

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with 3 pages, requests go to page 2 and then page 3, and at 3 the check
                // fails, so no further request is sent.
                if (currentPage < totalPager) {
                    state = STATE_LOADMORE;
                    currentPage++;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                state = STATE_REFRESH;
                // Resets to page 1 and empties the list first, so the reply replaces the rows
                // rather than appending to them.
                currentPage = 1;
                commentList.clear();
                commentsAdapter.notifyDataSetChanged();
                getNetData();
            }
        });
    }

    private void getNetData() {
        mPresenter.getNetData(String.valueOf(otherId), String.valueOf(currentPage));
    }


    @Override
    public void onError(String message) {
        if (state == STATE_LOADMORE) {
            // Undoes the increment from onLoadMore so the next load-more retries the same page.
            currentPage--;
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(CourseCommentsEntity entity) {
        // The spinner is stopped before the success check, so it also ends on failed replies.
        if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        if (entity.isSuccess()) {
            CourseCommentsEntity.EntityBean.PageBean page = entity.getEntity().getPage();
            totalPager = page.getTotalPageSize();
            //判断是否是翻到底部
            if (page.isLast()) {
                // On the last page load-more is switched off; otherwise it is turned back on, for
                // example after a refresh.
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            if (entity.getEntity().getCommentList() != null) {
                // addData appends, so each page's rows stack after those already shown.
                commentsAdapter.addData(entity.getEntity().getCommentList());
            }
        } else {
            Toast.makeText(getContext(), entity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Other event types are ignored; a "comments" event reloads from page 1 the same way a
        // pull-to-refresh does.
        if (TextUtils.equals("comments", event.type)) {
            currentPage = 1;
            state = STATE_REFRESH;
            commentList.clear();
            commentsAdapter.notifyDataSetChanged();
            getNetData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_comment;
    }


    public static class CommentsAdapter extends BaseQuickAdapter<CourseCommentsEntity.EntityBean.CommentListBean, BaseViewHolder> {

        public CommentsAdapter(int layoutResId, @Nullable List<CourseCommentsEntity.EntityBean.CommentListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, CourseCommentsEntity.EntityBean.CommentListBean item) {
            // Fills the name, text and time from the comment, then loads the avatar from the base
            // address plus the picture path, cropped, cached on disk, with a fallback image if
            // loading fails.
            holder.setText(R.id.tv_name_comment, item.getUserName())
                    .setText(R.id.tv_content_comment, item.getContent())
                    .setText(R.id.tv_time_comment, item.getAddTime());
            CircleImageView iv_head_comment = holder.getView(R.id.iv_head_comment);
            RequestOptions options = new RequestOptions().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_commets);
            Glide.with(mContext)
                    .load(Constants.MAIN_URL + item.getPicImg())
                    .apply(options)
                    .into(iv_head_comment);
        }
    }
}
