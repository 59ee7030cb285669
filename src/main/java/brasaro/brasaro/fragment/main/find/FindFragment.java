/*
 * Shows the discover screen: two grids of recommended courses inside a pull-to-refresh layout,
 * with search and message icons in the header. initData creates the presenter's service, then
 * requests data, and does the same again on every pull-to-refresh. The presenter answers through
 * onResponse or onError. A successful entity is stored and fed to both grid adapters. Grid taps
 * read course ids back from that stored entity, and header taps open the search or messages
 * screens.
 */
package brasaro.brasaro.fragment.main.find;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.mepage.memessage.MeMessageActivity;
import brasaro.brasaro.activity.search.SearchActivity;
import brasaro.brasaro.adapter.HomeGoodAdapter;
import brasaro.brasaro.entity.FindEntity;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.NoScrollGridView;

public class FindFragment extends MVPBaseFragment<FindContract.View,FindPresenter> implements FindContract.View,AdapterView.OnItemClickListener {


    @BindView(R.id.iv_main_srarch)
    ImageView ivMainSrarch;
    @BindView(R.id.iv_srarch)
    ImageView ivSrarch;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.gv_recommend)
    NoScrollGridView gvRecommend;
    @BindView(R.id.gv_hot)
    NoScrollGridView gvHot;
    Unbinder unbinder;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    private ProgressDialog progressDialog;
    /**
     * Set only in LoadingDtat after a successful response. onItemClick indexes its two lists by
     * grid position, which lines up because those same lists back the adapters.
     */
    private FindEntity findEntity;

    @Override
    public void initData() {
        // Must run before getCourseMethod, because getNetData calls the service interface that
        // Frist creates.
        mPresenter.Frist();
        // Created here but not shown. Every outcome path later passes it to
        // Utils.exitProgressDialog.
        progressDialog = new ProgressDialog(getActivity());
        ivMainSrarch.setVisibility(View.VISIBLE);//搜索
        ivNews.setVisibility(View.VISIBLE);//消息
        tvCenter.setVisibility(View.VISIBLE);//标题

        tvCenter.setText("示例学院");

        gvRecommend.setOnItemClickListener(this);
        gvHot.setOnItemClickListener(this);

        // Load-more is turned off, so the only gesture is pull-to-refresh, and its onRefreshing
        // repeats the same full request.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        // Initial fetch. Its result arrives later through onResponse or onError.
        getCourseMethod();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                getCourseMethod();
            }
        });
    }

    /**
     * Shared by the first load and by refresh, so both send the same request with the same
     * parameters.
     */
    private void getCourseMethod() {
        mPresenter.getNetData();
    }

    @OnClick({R.id.iv_main_srarch, R.id.iv_news})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_main_srarch:
                intent.setClass(getContext(), SearchActivity.class);

                // Opens SearchActivity with the extra "course" under the key "search".
                intent.putExtra("search", "course");
                getContext().startActivity(intent);
                break;
            case R.id.iv_news:
                // When Constants.ID is 0, opens SearchSchoolInActivity in a cleared task (NEW_TASK
                // with CLEAR_TASK drops the existing back stack) instead of the message list.
                if (Constants.ID==0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(getContext(), SearchSchoolInActivity.class);
                    getContext().startActivity(intent);
                } else {
                    intent.setClass(getContext(), MeMessageActivity.class);
                    getContext().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent= new Intent();
        // Branches on which grid was tapped. The position indexes the same list given to that
        // grid's adapter in LoadingDtat.
        switch (parent.getId()) {
            case R.id.gv_recommend:
                // Only a positive course id opens details. The id is sent as a string under
                // "key_free", e.g. 25 becomes "25".
                if(findEntity.getEntity().getForyouRecommend().get(position).getCourseId()>0){
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("key_free",String.valueOf(findEntity.getEntity().getForyouRecommend().get(position).getCourseId()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.gv_hot:
                if(findEntity.getEntity().getHotRecommend().get(position).getCourseId()>0){
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("key_free",String.valueOf(findEntity.getEntity().getHotRecommend().get(position).getCourseId()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onError(String error) {
        // Closes the dialog and stops any running refresh spinner, so a failed request does not
        // leave the layout stuck refreshing.
        Utils.exitProgressDialog(progressDialog);//加载失败关闭progressDialog
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(FindEntity findEntity) {
        // The spinner stops before the success check, so it ends even when the server reports
        // failure.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
        // If isSuccess is false, the server's message is toasted and the grids keep their previous
        // adapters and data.
        if (findEntity.isSuccess()) {//判断是否加载成功
            LoadingDtat(findEntity);
        } else { //加载失败，提示失败信息
            Utils.setToast(getContext(), findEntity.getMessage());
            Utils.exitProgressDialog(progressDialog);//加载失败关闭progressDialog
        }
    }

    /**
     * Stores the entity first so item clicks can resolve positions, then builds new adapters for
     * both grids on every successful load, and finally closes the dialog.
     */
    private void LoadingDtat(FindEntity findEntity) {
        this.findEntity=findEntity;
        HomeGoodAdapter adapter = new HomeGoodAdapter(getContext(), findEntity.getEntity().getForyouRecommend(), "recommend");//为你推荐
        gvRecommend.setAdapter(adapter);

        HomeGoodAdapter adapterHot = new HomeGoodAdapter(getContext(), findEntity.getEntity().getHotRecommend(), "gvhot");//热点阅读
        gvHot.setAdapter(adapterHot);

        Utils.exitProgressDialog(progressDialog);//加载完成关闭progressDialog
    }
}
