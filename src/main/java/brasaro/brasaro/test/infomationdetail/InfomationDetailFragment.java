/*
 * Shows one exam article inside the main activity. It reuses the info detail layout, requests the
 * article by its id, and fills the title, publish time, view count and HTML body. initView
 * inflates the root and keeps it in view, and initData and addOnClick look their widgets up in it.
 * The request goes straight to the info detail service declared in InfoDetailPresenter, not
 * through a presenter of its own: it runs on the io scheduler and delivers on the main thread.
 * onDestroyView cancels a request that has not finished.
 */
package brasaro.brasaro.test.infomationdetail;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.HashMap;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.infodetail.InfoDetailPresenter;
import brasaro.brasaro.base.BaseFragment;
import brasaro.brasaro.entity.InfoDetailEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.MyWebViewClient;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 考试资讯详情, shown inside the main screen: the article named by the "articleId" argument, with
 * its title, time, views and HTML body; back returns to the previous fragment.
 */
public class InfomationDetailFragment extends BaseFragment {
    /**
     * Root from initView, read by initData, addOnClick and the response callback.
     */
    private View view;
    private Subscription getDetailDataSubscription;

    @Override
    public View initView() {
        // Inflated without a parent. The returned view is the fragment's content.
        view = View.inflate(mContext, R.layout.activity_info_detail, null);
        ((TextView) view.findViewById(R.id.tv_center)).setText("资讯详情");
        // Liking and sharing stay with the article screen; this page only shows the article.
        view.findViewById(R.id.iv_like).setVisibility(View.GONE);
        view.findViewById(R.id.tv_like_count).setVisibility(View.GONE);
        view.findViewById(R.id.iv_share).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void initData() {
        // Final so the response callback can load the HTML into it.
        final WebView wvContent = (WebView) view.findViewById(R.id.wv_content);
        // JavaScript is turned on for the article HTML.
        wvContent.getSettings().setJavaScriptEnabled(true);
        // Colour 0 is fully transparent, so the layout's background shows behind the page.
        wvContent.setBackgroundColor(0);
        wvContent.setWebViewClient(new MyWebViewClient(wvContent));
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // Needs the arguments bundle with "articleId", which the list's click handler sets.
        map.put("id", getArguments().getString("articleId"));
        // A guest sends user id 0.
        map.put("userId", String.valueOf(Constants.ID));
        getDetailDataSubscription = RetrofitManager.getInstace().create(InfoDetailPresenter.InfoDetailInterface.class)
                .getDetailData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InfoDetailEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the title, time and body stay empty.
                        Log.e("TAG", "考试资讯详情联网失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(InfoDetailEntity entity) {
                        // A response with success false leaves the screen unchanged.
                        if (entity.isSuccess()) {
                            InfoDetailEntity.EntityBean.ArticleBean article = entity.getEntity().getArticle();
                            ((TextView) view.findViewById(R.id.tv_info_title)).setText(article.getTitle());
                            ((TextView) view.findViewById(R.id.tv_info_time)).setText(article.getPublishTime());
                            ((TextView) view.findViewById(R.id.tv_info_audience)).setText(article.getClickNum() + "");
                            // MAIN_URL is the base, so relative image and link paths in the
                            // article resolve against the school's host.
                            wvContent.loadDataWithBaseURL(Constants.MAIN_URL, entity.getEntity().getContent(), "text/html", "utf-8", null);
                        }
                    }
                });
    }

    @Override
    public void addOnClick() {
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the activity, so it behaves like the system back key and
                // returns to the previous fragment.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops a late response from filling a destroyed view.
        if (getDetailDataSubscription != null && !getDetailDataSubscription.isUnsubscribed()) {
            getDetailDataSubscription.unsubscribe();
        }
    }
}
