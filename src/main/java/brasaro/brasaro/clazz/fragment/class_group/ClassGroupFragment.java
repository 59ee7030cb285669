/*
 * Shows a class's circle posts with load-more paging, likes and deletes, through a presenter that
 * calls back the View methods. circleList is given to the adapter, so the adapter's addData and
 * this fragment's clear and remove all act on the same rows. authorId and currentPage choose what
 * the next getCircleList call fetches. The menu, pulling down, and an EventBus event from
 * PublishActivity all reset to page 1 through refresh. Like and delete replies carry the row
 * position that was captured at click time, and that position is used to update the row.
 */
package brasaro.brasaro.clazz.fragment.class_group;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.activity.RelatedToMeActivity;
import brasaro.brasaro.clazz.activity.publish.PublishActivity;
import brasaro.brasaro.clazz.activity.publishdetail.PublishDetailActivity;
import brasaro.brasaro.clazz.adapter.ClassGroupAdapter;
import brasaro.brasaro.clazz.entity.ClassGroupEntity;
import brasaro.brasaro.test.base.BaseLazyFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级圈: the posts of a class ("classId" argument), paged, with likes, and a menu to publish a
 * post, list and delete the user's own posts or see what relates to the user.
 */
public class ClassGroupFragment extends BaseLazyFragment<ClassGroupContract.View, ClassGroupPresenter> implements
        ClassGroupContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Package-private so the generated ButterKnife binding can set it from the layout by id.
     */
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.fab_more)
    ImageView fabMore;
    @BindView(R.id.ll_popup)
    LinearLayout llPopup;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.ll_course_none)
    LinearLayout llcoursenone;

    private int classId;
    /** 0 lists every author's posts; 我的发表 sets the user's id and pulling down clears it. */
    private int authorId;
    /**
     * The next page to fetch; it is moved only by load-more and by refresh.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Stays 0 until the first good reply, so an early load-more only stops the spinner.
     */
    private int totalPage;
    /**
     * The adapter holds this same list, so rows added by adapter.addData are read back here by
     * position.
     */
    private List<ClassGroupEntity.EntityBean.CircleListBean> circleList;
    private ClassGroupAdapter adapter;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_group;
    }

    @Override
    protected void initView() {
        mPresenter.first();
        // Paired with unregister in onDestroyView; PublishActivity posts the refresh event.
        EventBus.getDefault().register(this);
        // Defaults to 0 if the argument is missing.
        classId = getArguments().getInt("classId", 0);
        progressDialog = new ProgressDialog(getContext());
        circleList = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassGroupAdapter(R.layout.item_class_group, circleList, false);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        rvContent.setAdapter(adapter);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // For example, with totalPage 4 and currentPage 2, page 3 is asked for with the
                // same author filter.
                if (currentPage < totalPage) {
                    currentPage++;
                    mPresenter.getCircleList(classId, authorId, currentPage, pageSize);
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Pulling down lists every author's posts again, without the delete marks.
                authorId = 0;
                adapter.setShowDelete(false);
                refresh();
            }
        });
        // First load: page 1 of every author's posts, since authorId starts at 0.
        mPresenter.getCircleList(classId, authorId, currentPage, pageSize);
    }

    /**
     * Replies are appended, so page 1 starts from an empty list.
     */
    private void refresh() {
        // Clearing first and telling the adapter keeps the view from pointing at rows that are
        // gone while the reply is pending.
        currentPage = 1;
        circleList.clear();
        adapter.notifyDataSetChanged();
        mPresenter.getCircleList(classId, authorId, currentPage, pageSize);
    }

    @Override
    protected void lazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // PublishActivity sends the key as the event's message.
        if (TextUtils.equals("refresh_class_group", event.message)) {
            refresh();
        }
    }

    @Override
    public void showProgressDialog() {
        // Shows the progress dialog through the Utils helper.
        Utils.showProgressDialog(progressDialog);
    }

    /**
     * The presenter calls this on every reply and error, so the pull spinners end here too.
     */
    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        // Both spinners are stopped whichever one was running.
        easylayout.refreshComplete();
        easylayout.loadMoreComplete();
    }

    @Override
    public void showCircleList(ClassGroupEntity entity) {
        // On failure the server message is shown, and the rows and paging stay unchanged.
        if (!entity.isSuccess()) {
            Toast.makeText(getContext(), entity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        ClassGroupEntity.EntityBean.PageBean page = entity.getEntity().getPage();
        // Kept for the load-more check, which compares currentPage against it.
        totalPage = page.getTotalPageSize();
        easylayout.setLoadMoreModel(page.isLast() ? LoadModel.NONE : LoadModel.COMMON_MODEL);
        // A null list adds nothing, but the empty view below is still updated.
        if (entity.getEntity().getCircleList() != null) {
            adapter.addData(entity.getEntity().getCircleList());
        }
        // circleList reflects the adapter's rows, so its size after the merge decides the empty
        // view.
        llcoursenone.setVisibility(circleList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A successful reply toggles the like of that row, as the post detail does.
     */
    @Override
    public void addLikeResult(String json, int position) {
        try {
            // A reply that is not JSON, or lacks "success" or "message", throws JSONException and
            // is only logged, with no toast.
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getBoolean("success")) {
                ClassGroupEntity.EntityBean.CircleListBean bean = circleList.get(position);
                // Any value of 1 or more counts as liked. For example, isAddLike 1 with likeNum 5
                // becomes 0 with 4, and isAddLike 0 with 5 becomes 1 with 6.
                if (bean.getIsAddLike() >= 1) {
                    bean.setIsAddLike(0);
                    bean.setLikeNum(bean.getLikeNum() - 1);
                } else {
                    bean.setIsAddLike(1);
                    bean.setLikeNum(bean.getLikeNum() + 1);
                }
                adapter.notifyItemChanged(position);
            }
            // The server message is toasted whether or not the like worked.
            Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A deleted post leaves the list.
     */
    @Override
    public void deleteResult(ClassGroupEntity entity, int position) {
        if (entity.isSuccess()) {
            // Removal uses the position from the click, so the row must still be at that index
            // when the reply arrives.
            circleList.remove(position);
            adapter.notifyItemRemoved(position);
            llcoursenone.setVisibility(circleList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // The message is shown for both success and failure.
        Toast.makeText(getContext(), entity.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        openDetail(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_support_num:
                // The row's id goes to the server, and the position comes back so addLikeResult
                // can update that row.
                mPresenter.addLike(circleList.get(position).getId(), position);
                break;
            case R.id.tv_comment_num:
                openDetail(position);
                break;
            case R.id.iv_delete:
                // Only rows that show the delete mark, in the user's own-posts mode, can raise
                // this click.
                mPresenter.deleteCircle(circleList.get(position).getId(), position);
                break;
        }
    }

    private void openDetail(int position) {
        Intent intent = new Intent(getContext(), PublishDetailActivity.class);
        // The detail screen gets only the post id, not the row data.
        intent.putExtra("id", circleList.get(position).getId());
        startActivity(intent);
    }

    @OnClick({R.id.fab_more, R.id.tv_publish, R.id.tv_myPublish, R.id.tv_relation})
    public void onViewClicked(View view) {
        // Every menu entry closes the menu; the round button opens and closes it.
        llPopup.setVisibility(view.getId() == R.id.fab_more && llPopup.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        // fab_more has no case below, so a tap on it only toggles the menu.
        switch (view.getId()) {
            case R.id.tv_publish:
                Intent intent = new Intent(getContext(), PublishActivity.class);
                intent.putExtra("classId", classId);
                startActivity(intent);
                break;
            case R.id.tv_myPublish:
                // Only the user's own posts, each with its delete mark.
                authorId = Constants.ID;
                adapter.setShowDelete(true);
                refresh();
                break;
            case R.id.tv_relation:
                // Opens the list of activity on the user's posts; nothing is passed in the intent.
                startActivity(new Intent(getContext(), RelatedToMeActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, EventBus would keep a reference to the fragment and post refresh events to
        // a destroyed view.
        EventBus.getDefault().unregister(this);
    }
}
