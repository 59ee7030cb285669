/*
 * Lists the user's certificates as a two-column grid of images fetched page by page. onCreate sets
 * up the grid and the adapter over the shared entitys list, requests page 1, and hooks the refresh
 * layout. Pull-to-refresh clears the list and restarts at page 1, while load-more advances
 * currentPage only while it is below totalPageSize. Each reply stops the spinner, checks the
 * success flag and passes the JSON to paseData. paseData updates totalPageSize, the load-more mode
 * and the empty placeholder, then appends the items to the adapter.
 */
package brasaro.brasaro.clazz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.entity.MyCredentialEntity;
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

public class MyCredentialActivity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_me_credential)
    RecyclerView rv;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.tt_course_none)
    TextView tvCourseNone;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    private Unbinder unbinder;
    /**
     * Replaced by every request, so onDestroy cancels the most recent one.
     */
    private Subscription subscription;
    private CredentialInterface credentialInterface;

    /**
     * Counts from 1 and is sent as the "currentPage" query value.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until a successful reply arrives, so a load-more before that sends nothing, because
     * 1 < 0 is false.
     */
    private int totalPageSize;
    /**
     * The same list backs the adapter. Clearing it here and addData appending to it both change
     * what the grid shows.
     */
    private List<MyCredentialEntity.EntityBean.CertificateApplyDtosBean> entitys;
    private MyCredentialAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credential);
        unbinder = ButterKnife.bind(this);
        credentialInterface = RetrofitManager.getInstace().create(CredentialInterface.class);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(manager);
        entitys = new ArrayList<>();
        adapter = new MyCredentialAdapter(R.layout.my_credential_item, entitys);
        rv.setAdapter(adapter);
        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with currentPage 3 and totalPageSize 3 no request is made, and the load
                // indicator is left as the layout set it.
                if (currentPage < totalPageSize) {
                    currentPage = currentPage + 1;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                // The old rows are cleared before the page reset so that page 1 results are not
                // appended after them.
                entitys.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getNetData();
            }
        });
    }

    private void getNetData() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("userId", Constants.ID);
        map.put("currentPage", currentPage);
        map.put("pageSize", 10);

        subscription = credentialInterface.getCredentialData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: ===我的证书数据加载失败" + e.toString());
                        // A failed refresh only stops the spinner. A failed load-more rolls the
                        // page back, so a failure on page 3 returns currentPage to 2 and the next
                        // load-more asks for page 3 again.
                        if (easylayout.isRefreshing()) {
                            easylayout.refreshComplete();
                        } else if (easylayout.isLoading()) {
                            easylayout.loadMoreComplete();
                            currentPage = currentPage - 1;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The indicator is stopped before parsing, so a success=false reply or bad
                        // JSON still ends the spinner.
                        if (easylayout.isRefreshing()) {
                            easylayout.refreshComplete();
                        } else if (easylayout.isLoading()) {
                            easylayout.loadMoreComplete();
                        }
                        // The untyped reply is turned back into JSON text, first to read the
                        // success flag and then for the typed parse in paseData.
                        String data = new Gson().toJson(o);
                        Log.e("TAG", "onNext: " + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                paseData(data);
                            } else {
                                String message = jsonObject.getString("message");
                                Log.e("TAG", "onNext: "+message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void paseData(String data) {
        MyCredentialEntity credentialEntity = new Gson().fromJson(data, MyCredentialEntity.class);
        List<MyCredentialEntity.EntityBean.CertificateApplyDtosBean> certificateApplyDtos =
                credentialEntity.getEntity().getCertificateApplyDtos();
        MyCredentialEntity.EntityBean.PageBean page = credentialEntity.getEntity().getPage();
        // The server's total page count is the upper bound that onLoadMore checks.
        totalPageSize = page.getTotalPageSize();
        // On the last page load-more is switched off entirely; otherwise the normal load-more mode
        // is restored.
        if (page.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }

        // The placeholder depends only on this reply's items, not on rows already in the list.
        if (certificateApplyDtos == null || certificateApplyDtos.size() <= 0) {
            llCourseNone.setVisibility(View.VISIBLE);
            tvCourseNone.setText("暂时没有证书哦~~");
        }else {
            llCourseNone.setVisibility(View.GONE);
        }

        // A null list adds nothing, and an empty one changes no rows.
        if (certificateApplyDtos != null) {
            adapter.addData(certificateApplyDtos);
        }
    }

    @OnClick(R.id.tv_title)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
        }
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

    private interface CredentialInterface {
        @POST("/webapp/myCertificate")
        Observable<Object> getCredentialData(@QueryMap HashMap<String, Integer> map);
    }

    class MyCredentialAdapter extends BaseQuickAdapter<MyCredentialEntity.EntityBean.CertificateApplyDtosBean, BaseViewHolder> {

        public MyCredentialAdapter(int layoutResId, @Nullable List<MyCredentialEntity.EntityBean.CertificateApplyDtosBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCredentialEntity.EntityBean.CertificateApplyDtosBean item) {
            ImageView ivCredential = helper.getView(R.id.iv_credential);
            // The item's image path is relative and gets the same MAIN_URL prefix as other images.
            Glide.with(mContext).load(Constants.MAIN_URL + item.getImgUrl()).into(ivCredential);
        }
    }
}
