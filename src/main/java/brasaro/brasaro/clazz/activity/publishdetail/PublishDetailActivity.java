/*
 * Shows one post with its paged comment list and lets the user like it, comment on it, or reply to
 * a comment. initData must call mPresenter.frist() before any request, because that call creates
 * the network service. It then reads the post id from the "id" extra and requests the post and the
 * first page of comments. showData turns the first returned entry into a header view on the
 * comment adapter. The paging fields, the like count and pCommentId (the comment being replied to)
 * are shared between the presenter callbacks, the refresh events and the keyboard listener.
 */
package brasaro.brasaro.clazz.activity.publishdetail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.MyAppliction;
import brasaro.brasaro.R;
import brasaro.brasaro.clazz.activity.BigImageActivity;
import brasaro.brasaro.clazz.adapter.ClassGroupImageAdapter;
import brasaro.brasaro.clazz.adapter.PublishCommentAdapter;
import brasaro.brasaro.clazz.entity.ClassGroupEntity;
import brasaro.brasaro.entity.CourseCommentsEntity;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.test.view.SoftKeyBoardListener;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.KeyboardUtils;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.RecyclerItemDecoration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名称：PublishDetailActivity
 * 类描述：帖子详情
 */
public class PublishDetailActivity extends MVPBaseActivity<PublishDetailContract.View, PublishDetailPresenter>implements PublishDetailContract.View,BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Read from the "id" intent extra, defaulting to 0, and sent with every request this screen
     * makes.
     */
    private int id;//信息id
    /**
     * Local copy of the post's like count, set in showData and moved up or down by addLikeResult
     * so the header can update without fetching the post again.
     */
    private int likeNum = 0;//点赞数

    //下方评论相关
    private List<CourseCommentsEntity.EntityBean.CommentListBean> commentList;
    private PublishCommentAdapter commentAdapter;
    /**
     * currentPage is 1-based. totalPage stays 0 until showComment stores the first page's total,
     * so load-more does nothing before that.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private int totalPage = 0;
    //回复哪条评论的id
    private int pCommentId = 0;
    //圈子发帖人id
    private int publishId = 0;

    /**
     * Created in initData and shown or hidden only through the presenter's showProgressDialog and
     * exitProgressDialog calls.
     */
    private ProgressDialog progressDialog;
    //点赞
    private TextView tvSupportNum;
    /**
     * Set by showData. addLikeResult reads and flips the like flag on its first entry.
     */
    private List<ClassGroupEntity.EntityBean.CircleListBean> circleList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_detail;
    }

    /**
     * Order matters: frist() must run before getNetData and getComment, since those use the
     * service it creates.
     */
    @Override
    protected void initData() {
        //创建联网对象
        mPresenter.frist();
        progressDialog = new ProgressDialog(this);
        id = getIntent().getIntExtra("id", 0);
        Log.e("TAG", "帖子详情initData: id=" + id);
        // Pull-to-refresh is switched off, so the refresh layout is used only for load-more at the
        // bottom of the list.
        easylayout.setEnablePullToRefresh(false);
        commentList = new ArrayList<>();
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // The same commentList is handed to the adapter, and onItemChildClick later reads it by
        // position.
        commentAdapter = new PublishCommentAdapter(R.layout.publish_comment, commentList);
        rvComment.setAdapter(commentAdapter);

        //请求网络数据
        mPresenter.getNetData(id);
        //请求评论列表
        mPresenter.getComment(id, currentPage, pageSize);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Loads the next page only while pages remain. With totalPage 3, successive
                // load-more events request pages 2 and 3, then stop because 3 < 3 is false.
                if (currentPage < totalPage) {
                    currentPage += 1;
                    mPresenter.getComment(id, currentPage, pageSize);
                }
            }

            @Override
            public void onRefreshing() {
                // Starts over from page 1 and empties the list before the request, so the first
                // page is not appended after stale rows.
                currentPage = 1;
                commentList.clear();
                commentAdapter.notifyDataSetChanged();
                mPresenter.getComment(id, currentPage, pageSize);
            }
        });
        //评论列表条目点击事件
        commentAdapter.setOnItemChildClickListener(this);
        // When the keyboard hides, any unsent text and the reply target are dropped, and the hint
        // returns to the plain comment prompt.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                etComment.setText("");
                pCommentId = 0;
                etComment.setHint("我来说几句");
            }
        });
    }


    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    /**
     * On failure only the server message is shown and no header is added. On success only the
     * first entry of circleList is used to build the post header.
     */
    @Override
    public void showData(ClassGroupEntity entity) {
        if (!entity.isSuccess()) {
            Toast.makeText(PublishDetailActivity.this, entity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        circleList = entity.getEntity().getCircleList();
        if (circleList != null && circleList.size() > 0) {
            View view = View.inflate(this, R.layout.publish_detail_header, null);
            final ClassGroupEntity.EntityBean.CircleListBean circleListBean = circleList.get(0);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvPublishTime = (TextView) view.findViewById(R.id.tv_publish_time);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            // Kept as a field because addLikeResult rewrites this text after each like response.
            tvSupportNum = (TextView) view.findViewById(R.id.tv_support_num);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            RecyclerView rvImages = (RecyclerView) view.findViewById(R.id.rv_images);
            // Remembered so that onItemChildClick allows replies only when Constants.ID equals the
            // poster's user id. It stays 0 until this point.
            publishId = circleListBean.getUserId();

            tvName.setText(circleListBean.getDisplayName());
            tvPublishTime.setText(Utils.timeToShort(circleListBean.getAddTime()));
            tvContent.setText(Html.fromHtml(circleListBean.getWords()));
            likeNum = circleListBean.getLikeNum();
            tvSupportNum.setText("(" + circleListBean.getLikeNum() + ")");

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.placeholder);
            // The avatar URL is Constants.MAIN_URL followed by the entry's picImg path, with a
            // placeholder drawable shown until it loads.
            Glide.with(PublishDetailActivity.this)
                    .load(Constants.MAIN_URL + circleListBean.getPicImg())
                    .apply(options)
                    .into(ivIcon);

            // The post's images are laid out in a three-column grid, and the item decoration below
            // is built with 20 and 3.
            rvImages.setLayoutManager(new GridLayoutManager(PublishDetailActivity.this, 3));
            ClassGroupImageAdapter adapter = new ClassGroupImageAdapter(MyAppliction.mContext, circleListBean.getImageList());
            rvImages.setAdapter(adapter);

            adapter.setOnImageClick(new ClassGroupImageAdapter.onImageClick() {
                @Override
                public void onImageClick(int position, View view) {
                    // Opens BigImageActivity with the tapped image's path passed as the "image"
                    // extra.
                    Intent intent = new Intent(getApplicationContext(), BigImageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                    List<String> imageList = circleListBean.getImageList();
                    intent.putExtra("image", imageList.get(position));
                    Log.e("msj", imageList.get(position));
                    startActivity(intent);
                }
            });
            rvImages.addItemDecoration(new RecyclerItemDecoration(20, 3));
            // Adding the post as the adapter's header makes it scroll together with the comments
            // above them.
            commentAdapter.addHeaderView(view);

            //点赞按钮点击事件
            tvSupportNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the post id to the server. Whether the like is added or removed is
                    // decided in addLikeResult from the stored flag.
                    mPresenter.addLike(id);
                }
            });
        }

    }

    /**
     * Toggles the like state only when the response has success true. For example, with likeNum 7
     * and an isAddLike of 1, the flag becomes 0 and the header shows "(6)". With a flag of 0 it
     * becomes 1 and shows "(8)". Either way the server message is toasted. Malformed JSON is only
     * printed.
     */
    @Override
    public void addLikeResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                if (circleList.get(0).getIsAddLike() >= 1) {
                    circleList.get(0).setIsAddLike(0);
                    likeNum -= 1;
                    tvSupportNum.setText("(" + likeNum + ")");
                } else if (circleList.get(0).getIsAddLike() <= 0) {
                    circleList.get(0).setIsAddLike(1);
                    likeNum += 1;
                    tvSupportNum.setText("(" + likeNum + ")");
                }
            }
            Toast.makeText(PublishDetailActivity.this, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * loadMoreComplete runs before the success check, so the loading indicator stops even when the
     * response reports failure.
     */
    @Override
    public void showComment(CourseCommentsEntity entity) {
        easylayout.loadMoreComplete();
        if (!entity.isSuccess()) {
            return;
        }
        CourseCommentsEntity.EntityBean.PageBean page = entity.getEntity().getPage();
        totalPage = page.getTotalPageSize();
        // On the last page load-more is disabled. Otherwise it is re-enabled, for example after a
        // reload from page 1.
        if (page.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
        // Appends this page's comments after those already shown.
        commentAdapter.addData(entity.getEntity().getCommentList());
    }

    /**
     * After a successful post the comments are reloaded from page 1 so the new comment appears.
     * The input text and reply target are not cleared here: keyBoardHide resets them once the
     * keyboard closes.
     */
    @Override
    public void addCommentResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                KeyboardUtils.hideKeyboard(etComment);
                currentPage = 1;
                commentList.clear();
                commentAdapter.notifyDataSetChanged();
                mPresenter.getComment(id, currentPage, pageSize);
            }
            Toast.makeText(PublishDetailActivity.this, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The title bar closes the screen. The send button posts the typed text, and empty input only
     * shows a prompt.
     */
    @OnClick({ R.id.rl_title, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_title:
                finish();
                break;
            case R.id.tv_send:
                String s = etComment.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(PublishDetailActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // pCommentId is 0 unless a comment was picked for reply through onItemChildClick.
                mPresenter.addComment(id, pCommentId, s);
                break;
        }
    }

    /**
     * 评论列表条目点击：发帖人回复他人的评论
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A reply starts only when all three checks pass: the tapped comment is not the viewer's
        // own, the post header has loaded (publishId is nonzero), and the viewer (Constants.ID) is
        // the poster.
        if (Constants.ID==commentList.get(position).getUserId()){
            return;
        }
        if (publishId==0){
            return;
        }
        if (Constants.ID!=publishId){
            return;
        }
        etComment.setHint("回复"+commentList.get(position).getDisplayName());
        // Stores the target comment id so the next send becomes a reply, then opens the keyboard
        // on the input.
        pCommentId = commentList.get(position).getCommentId();
        KeyboardUtils.showKeyboard(etComment);
    }
}
