/*
 * Shows one article: the screen reads an article id from the launching intent, asks the presenter
 * to fetch it, and fills the title, publish time, view count, like count and HTML body when
 * parseData is called back. The presenter's First() must run before getDetailData, which is why
 * initData calls it first. The stored article, its id, the like flag and the like count are shared
 * between the callbacks and the click handler. Like and share wait for parseData to store an
 * article, and parseLike flips the local like state on each success the server reports.
 */
package brasaro.brasaro.activity.infodetail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.entity.InfoDetailEntity;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.MyWebViewClient;
import brasaro.brasaro.utils.ShareUtil;
import brasaro.brasaro.utils.Utils;

public class InfoDetailActivity extends MVPBaseActivity<InfoDetailContract.View, InfoDetailPresenter> implements InfoDetailContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_like_count)
    TextView tv_like_count;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.tv_info_title)
    TextView tvInfoTitle;          //资讯标题
    @BindView(R.id.tv_info_time)
    TextView tvInfoTime;          //资讯发布时间
    @BindView(R.id.tv_info_audience)
    TextView tvInfoAudience;        //浏览人数
    private ProgressDialog progressDialog;
    /**
     * Taken from the fetched article in parseData and sent with like requests, while id holds the
     * intent extra used only to fetch the detail.
     */
    private int targetId; //文章id
    private int id; //文章id
    /**
     * Stays null until the first successful parseData, so onViewClicked uses it to ignore like and
     * share taps made before the data arrives.
     */
    private InfoDetailEntity.EntityBean.ArticleBean article;
    /**
     * Starts false and is set true in parseData only when the server reports that the user already
     * liked the article.
     */
    private boolean isLike;//是否点赞
    private int likeCount;//点赞个数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected void initData() {
        // The request interface is created here, so this call must come before initDataOne issues
        // the detail request.
        mPresenter.First();
        initTitle();
        initDataOne();
    }


    private void initDataOne() {
        // A missing extra yields 0, which is still sent to the server as the string "0".
        id = getIntent().getIntExtra("id", 0);
        progressDialog = new ProgressDialog(this);
        wvContent.getSettings().setJavaScriptEnabled(true);
        // Together with the zero alpha below, this makes the WebView see-through so the layout
        // behind it shows.
        wvContent.setBackgroundColor(Color.TRANSPARENT);
        wvContent.getBackground().setAlpha(0);
        wvContent.setWebViewClient(new MyWebViewClient(wvContent));
        //调接口，获取详情内容
        mPresenter.getDetailData(String.valueOf(id));

    }


    @Override
    public void parseData(InfoDetailEntity entity) {
        Utils.exitProgressDialog(progressDialog);
        article = entity.getEntity().getArticle();
        tvInfoTitle.setText(article.getTitle());
        targetId = article.getArticleId();
        tvInfoTime.setText(article.getPublishTime());
        // Appending "" turns the int into text; passing the bare int to setText would be read as a
        // string resource id.
        tvInfoAudience.setText(article.getClickNum() + "");
        likeCount = article.getPraiseCount();
        tv_like_count.setText(likeCount + ""); //作品点赞
        // Using MAIN_URL as the base lets relative links and image paths in the returned HTML
        // resolve against the server.
        wvContent.loadDataWithBaseURL(Constants.MAIN_URL, entity.getEntity().getContent(), "text/html", "utf-8", null);
        // Only the liked case is handled, so a not-liked article keeps the default icon from the
        // layout.
        if (entity.getEntity().getUserPraise()) {  //用户已经点赞
            isLike = true;
            ivLike.setImageResource(R.drawable.like_press);
        }
    }

    @Override
    public void parseLike(String message) {
        // Example: with likeCount 5 and isLike false, a success shows 6 and the pressed icon; the
        // next success returns it to 5 and the plain icon.
        if (isLike) {
            isLike = !isLike;
            ivLike.setImageResource(R.drawable.like); //没点赞显示
            tv_like_count.setText(--likeCount + "");
        } else {
            isLike = !isLike;
            ivLike.setImageResource(R.drawable.like_press); //点赞显示
            tv_like_count.setText(++likeCount + ""); //作品点赞
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @OnClick({R.id.iv_back, R.id.iv_like, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_like:
                if (article != null) {
                    mPresenter.addLike(String.valueOf(targetId));
                }
                break;
            case R.id.iv_share:
                // An ID of 0 sends the user to SearchSchoolInActivity instead of sharing, and the
                // two flags clear the back stack so this screen cannot be returned to.
                if (Constants.ID == 0) { //游客模式
                    Intent intent = new Intent();
                    intent.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(this, SearchSchoolInActivity.class);
                    startActivity(intent);
                } else {
                    if (article == null) {
                        break;
                    }
                    // TextUtils.equals also accepts a null switch value, which then counts as off.
                    if (TextUtils.equals(Constants.APP_SHARE_SWITCH, "ON")) {
                        ShareUtil.getShareInstance(this)
                                .setTitle(article.getTitle())
                                .setContent(article.getSummary())
                                .setUrl(Constants.MAIN_URL + "/front/articleinfo/" + article.getArticleId())
                                .setLogoUrl(Constants.MAIN_URL + article.getImageUrl())
                                .build();
                    } else {
                        Utils.setToast("暂缓开通");
                    }

                }
                break;
        }
    }

    private void initTitle() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivLike.setVisibility(View.VISIBLE);
        tv_like_count.setVisibility(View.VISIBLE);
        tvCenter.setText("资讯详情");
    }

    @Override
    public void requestError(String message) {
        // On failure the dialog is dismissed and the fields keep their layout defaults.
        Utils.exitProgressDialog(progressDialog);
    }


}
