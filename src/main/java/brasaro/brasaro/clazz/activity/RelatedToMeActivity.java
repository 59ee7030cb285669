/*
 * Shows a paged list of items for the current user, loaded from the circleRelate endpoint.
 * onCreate binds views, builds the Retrofit service and an adapter over the entitys list, fetches
 * page 1, and hooks pull-to-refresh and load-more to getNetData. getNetData sends userId,
 * currentPage and a page size of 10 on an IO thread. The reply comes back on the main thread, is
 * turned into JSON and, when success is true, is handed to paseData, which appends the items and
 * sets whether more pages can load. currentPage and totalPageSize are the state that the refresh,
 * load-more and error paths share.
 */
package brasaro.brasaro.clazz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.entity.RelatedToMeEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  描述：学习圈的与我相关内容
 */
public class RelatedToMeActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_relatedToMe)
    RecyclerView rvRelatedToMe;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    private Unbinder unbinder;
    private Subscription subscription;
    private RelatedInterface relatedInterface;
    /**
     * 1-based page to request next; refresh resets it to 1, load-more raises it, and a failed
     * load-more lowers it back.
     */
    private int currentPage = 1;
    private List<RelatedToMeEntity.EntityBean.CircleRelateListBean> entitys;
    private RelatedToMeAdapter adapter;
    /**
     * Page count from the last parsed reply; it stays 0 until the first success, so load-more does
     * nothing before then.
     */
    private int totalPageSize;
    private String sType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_to_me);
        unbinder = ButterKnife.bind(this);
        //实例化接口
        relatedInterface = RetrofitManager.getInstace().create(RelatedInterface.class);

        //创建布局管理器
        LinearLayoutManager ll = new LinearLayoutManager(this);
        //给recyclerview 设置布局管理器
        rvRelatedToMe.setLayoutManager(ll);
        //创建集合
        entitys = new ArrayList<>();
        //创建适配器
        adapter = new RelatedToMeAdapter(R.layout.item_related_to_me, entitys);
        //给recyclerview 设置适配器
        rvRelatedToMe.setAdapter(adapter);
        //获取网络数据
        getNetData();
        //下拉刷新和上啦加载
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Asks for a further page only while pages remain: with totalPageSize 3, pages 2
                // and 3 load, and at currentPage 3 the call is skipped.
                if (currentPage < totalPageSize) {
                    currentPage = currentPage+1;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                // The list is emptied before page 1 is fetched because paseData appends, so old
                // rows would otherwise stay above the new ones.
                entitys.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getNetData();
            }
        });

    }

    /**
     * 获取网络数据
     */
    private void getNetData() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("userId", Constants.ID);
        map.put("currentPage", currentPage);
        // Fixed page size of 10, sent with every request.
        map.put("pageSize", 10);
        // Only the latest request is kept here, and onDestroy unsubscribes it.
        subscription = relatedInterface.getRelatedData(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: ===与我相关内容加载失败。。。"+e.toString() );
                        // Ends whichever spinner is showing. After a failed load-more the page
                        // counter is lowered so the next load-more asks for the same page again: a
                        // failed page 3 sets it back to 2, and it is retried as 3.
                        if (easylayout.isRefreshing()) {
                            easylayout.refreshComplete();
                        } else if (easylayout.isLoading()) {
                            easylayout.loadMoreComplete();
                            currentPage = currentPage-1;
                        }
                    }

                    @Override
                    public void onNext(Object object) {
                        // Spinners are stopped before parsing, so they end even when the reply has
                        // success false or cannot be parsed.
                        if (easylayout.isRefreshing()) {
                            easylayout.refreshComplete();
                        } else if (easylayout.isLoading()) {
                            easylayout.loadMoreComplete();
                        }
                        // The service returns an untyped Object, so it is serialized back to JSON
                        // text to read the success flag and is then parsed again into
                        // RelatedToMeEntity.
                        String s = new Gson().toJson(object);
                        Log.e("TAG", "onNext: " + s);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            // A missing or non-boolean success field throws JSONException, which
                            // is only logged, leaving the list unchanged.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                paseData(s);
                            } else {
                                Log.e("TAG", "onNext: " + jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void paseData(String s) {
            Log.e("TAG", "paseData: ====="+s );
        RelatedToMeEntity fromJson = new Gson().fromJson(s, RelatedToMeEntity.class);
        List<RelatedToMeEntity.EntityBean.CircleRelateListBean> circleRelateList = fromJson.getEntity().getCircleRelateList();
        RelatedToMeEntity.EntityBean.PageBean page = fromJson.getEntity().getPage();
        totalPageSize = page.getTotalPageSize();
        // On the last page load-more is switched off; otherwise it stays on for the next page.
        if (page.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }

        // The empty notice is decided by this reply alone, so it shows whenever the returned page
        // has no rows.
        if (circleRelateList == null || circleRelateList.size() <= 0) {
                llCourseNone.setVisibility(View.VISIBLE);
                ttCourseNone.setText("暂时没有与我相关哦~~");
            }else {
                llCourseNone.setVisibility(View.GONE);
            }
        if (circleRelateList != null) {
            // addData appends to the adapter's rows, so pages accumulate until a refresh clears
            // them.
            adapter.addData(circleRelateList);
        }

    }

    /**
     * 根据type返回类型
     */
    public String getStype(int type) {
        // Maps the item type to its display label: 1 like, 2 cancel like, 3 comment, 4 reply.
        switch (type){
            case 1:
                sType="点赞";
                break;
            case 2:
                sType="取消点赞";
                break;
            case 3:
                sType="评论";
                break;
            case 4:
                sType="回复";
                break;
        }
        return sType;
    }

    @OnClick(R.id.rl_title)
    public void ontitleclick(View view) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply that comes after this must not reach the views that unbind clears.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    // 与我相关
    private interface RelatedInterface {
        /**
         * Parameters go in the query string through QueryMap even though the call is a POST; the
         * reply is left untyped.
         */
        @POST("/webapp/circleRelate")
        Observable<Object> getRelatedData(@QueryMap HashMap<String, Integer> map);
    }

    // 适配器
    class RelatedToMeAdapter extends BaseQuickAdapter<RelatedToMeEntity.EntityBean.CircleRelateListBean, BaseViewHolder> {
        public RelatedToMeAdapter(int layoutResId, @Nullable List<RelatedToMeEntity.EntityBean.CircleRelateListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RelatedToMeEntity.EntityBean.CircleRelateListBean item) {
            // Each row shows the time, the name followed by the action label from getStype, the
            // words prefixed with an opening quote mark, and the content.
            helper.setText(R.id.tv_time, item.getAddTime())
                    .setText(R.id.tv_desplay_name, item.getDisplayName()+"  "+getStype(item.getType()))
                    .setText(R.id.tv_words, "“"+item.getWords())
                    .setText(R.id.tv_content, item.getContent());
        }
    }
}
