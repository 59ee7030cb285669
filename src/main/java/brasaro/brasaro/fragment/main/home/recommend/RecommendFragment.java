/*
 * Shows the home recommend list. initData has the presenter build its request service, then asks
 * for home-page data at start and again on each pull-to-refresh. The presenter calls back
 * showProgressDialog, exitProgressDialog and onResponse. onResponse reads the success flag in the
 * JSON and either rebuilds the list from it or shows the server message as a toast. Load-more is
 * switched off, so refresh is the only way to reload.
 */
package brasaro.brasaro.fragment.main.home.recommend;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.google.gson.Gson;

import brasaro.brasaro.R;
import brasaro.brasaro.adapter.RecommendAdapter;
import brasaro.brasaro.entity.MyRecommendEntity;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.utils.NetUtil;
import brasaro.brasaro.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragment extends MVPBaseFragment<RecommendContract.View, RecommendPresenter> implements RecommendContract.View {

    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.rv_recommend_view)
    RecyclerView rv_recommend_view;

    /**
     * Created in initData, so showProgressDialog and exitProgressDialog depend on initData having
     * run first.
     */
    private ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void getServiceSwitch(ResponseBody swtchResponse) {

    }

    @Override
    public void initData() {
        // Has to run before getNetData, because the presenter's request service is only created
        // here.
        mPresenter.first();
        progressDialog=new ProgressDialog(getContext());
        easylayout.setLoadMoreModel(LoadModel.NONE);
        // The same network check guards both the first load and every refresh.
        if (NetUtil.getNetWorkState(getContext())>-1) {
            mPresenter.getNetData();
        } else {
            Utils.setToast("网络开小差了，请重试一下！");
        }
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                if (NetUtil.getNetWorkState(getContext())>-1) {
                    mPresenter.getNetData();
                } else {
                    Utils.setToast("网络开小差了，请重试一下！");
                    // No request was started, so nothing else would end the refresh spinner; it is
                    // stopped here instead.
                    easylayout.refreshComplete();
                }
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
        // Ends the pull-to-refresh animation after a refresh-triggered load. On the first load
        // nothing is refreshing, so only the dialog closes.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(String response) {
        // A missing "message" or "success" key throws JSONException, which is only logged, so the
        // user sees nothing.
        try {
            JSONObject jsonObject=new JSONObject(response);
            String msg=jsonObject.getString("message");
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                parseData(response);
            }else {
                Utils.setToast(getContext(),msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each successful response builds a new adapter and layout manager, so the whole list is
     * replaced rather than appended to.
     */
    private void parseData(String response) {
        Gson gson=new Gson();
        MyRecommendEntity entity = gson.fromJson(response, MyRecommendEntity.class);
        RecommendAdapter adapter=new RecommendAdapter(getContext(),entity);
        LinearLayoutManager lm=new LinearLayoutManager(getContext());
        rv_recommend_view.setLayoutManager(lm);
        rv_recommend_view.setAdapter(adapter);
    }

}
