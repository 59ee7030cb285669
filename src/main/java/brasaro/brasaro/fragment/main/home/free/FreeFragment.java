/*
 * Shows a paged, pull-to-refresh list of free items whose kind (COURSE, LIVE or PACKAGE) comes
 * from the fragment's "type" argument. initData sets up the list and asks the presenter for page
 * 1, and load-more and refresh events then request the next page or start again from page 1. The
 * presenter answers through the view methods. getNetData passes a successful JSON reply to
 * parseData, which appends the items and records the page count. exitProgressDialog ends whichever
 * refresh or load-more indicator is running, and onError steps the page number back. Tapping a row
 * opens a detail screen chosen by the same type.
 */
package brasaro.brasaro.fragment.main.home.free;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.kpointdetails.KpointDetailsActivity;
import brasaro.brasaro.adapter.HomeFreeAdapter;
import brasaro.brasaro.entity.MyFreeEntity;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.utils.NetUtil;
import brasaro.brasaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeFragment extends MVPBaseFragment<FreeContract.View, FreePresenter>
        implements FreeContract.View ,BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.rv_free_view)
    RecyclerView rvFreeView;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    //当前在哪个界面
    private String type = "";
    private ProgressDialog progressDialog;
    private Unbinder unbinder;
    private List<MyFreeEntity.EntityBean> entity;
    private HomeFreeAdapter adapter;
    /**
     * Total page count from the last parsed response; onLoadMore stops requesting once currentPage
     * reaches it.
     */
    private int totalPageSize;
    /**
     * Page number of the latest request, starting at 1; it is raised before a load-more request
     * and lowered again if that request fails.
     */
    private int currentPage=1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free;
    }

    @Override
    public void initData() {
        // Creates the presenter's request interface, so it must run before any getNetData call
        // below.
        mPresenter.first();
        // The fragment must be created with a "type" argument; it selects the request's sellType,
        // the empty-list text and the detail screen opened on a tap.
        type = getArguments().getString("type");
        unbinder = ButterKnife.bind(this, view);
        progressDialog = new ProgressDialog(getContext());
        entity = new ArrayList<>();
        // The adapter is built on the same list the field holds, which onRefreshing clears and
        // onItemClick indexes by position.
        adapter = new HomeFreeAdapter(R.layout.item_course,entity);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvFreeView.setLayoutManager(manager);
        rvFreeView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        //开始请求网络，先判断是否有网络
        if (NetUtil.getNetWorkState(getContext()) > -1) {
            mPresenter.getNetData(currentPage, type);
        } else {
            Utils.setToast("网络开小差了，请重试一下！");
        }
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // For example, with totalPageSize 3 and currentPage 2 this requests page 3; at
                // page 3 nothing is requested.
                if (currentPage < totalPageSize) {
                    currentPage = currentPage + 1;
                    mPresenter.getNetData(currentPage, type);
                }
            }

            @Override
            public void onRefreshing() {
                currentPage = 1;
                // Clearing and redrawing first makes the new page 1 replace the list instead of
                // being appended to old rows.
                entity.clear();
                adapter.notifyDataSetChanged();
                if (NetUtil.getNetWorkState(getContext()) > -1) {
                    mPresenter.getNetData(currentPage, type);
                } else {
                    Utils.setToast("网络开小差了，请重试一下！");
                    // No request means no presenter callback will end the refresh, so it is ended
                    // here.
                    easylayout.refreshComplete();
                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }

    /**显示进度条*/
    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        //退出刷新
        if (easylayout.isRefreshing()){
            easylayout.refreshComplete();
        }else if (easylayout.isLoading()){
            easylayout.loadMoreComplete();
        }
    }

    @Override
    public void onError() {
        // The page that failed to load is asked for again by the next load-more.
        if (easylayout.isLoading()) {
            currentPage--;
        }
    }

    @Override
    public void getNetData(String message) {
        //解析当前页信息
        JSONObject object = null;
        try {
            // A response lacking "message" or "success" throws JSONException, which is only
            // printed, so the list is left unchanged.
            object = new JSONObject(message);
            String msg = object.getString("message");
            boolean success = object.getBoolean("success");
            if (success){
                parseData(message);
            }else {
                Utils.setToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**解析请求到的json数据*/
    private void parseData(String message) {
        // The local list shadows the field of the same name; the page's items reach the screen
        // through adapter.addData.
        MyFreeEntity json = new Gson().fromJson(message, MyFreeEntity.class);
        List<MyFreeEntity.EntityBean> entity = json.getEntity();
        //获取页码
        MyFreeEntity.PageBean page = json.getPage();
        //当前总页数
        totalPageSize = page.getTotalPageSize();
        //显示加载更多
        if (page.isLast()) {
            // On the last page load-more is turned off, so no further page is asked for until a
            // refresh.
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }

        // An empty page shows the placeholder with a message picked by type; any other type leaves
        // the text as it was.
        if (entity == null || entity.size() <= 0) {
            llCourseNone.setVisibility(View.VISIBLE);
            switch (type) {
                case "COURSE":
                    ttCourseNone.setText("暂时没有免费课程呦~~");
                    break;
                case "LIVE":
                    ttCourseNone.setText("暂时没有免费直播呦~~");
                    break;
                case "PACKAGE":
                    ttCourseNone.setText("暂时没有免费套餐呦~~");
                    break;
            }
        }else {
            llCourseNone.setVisibility(View.GONE);
        }
        if (entity != null) {
            // Items are appended, so page 2 lands after page 1; a refresh relies on the earlier
            // clear to start from an empty list.
            adapter.addData(entity);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // COURSE and LIVE both open CourseDetailsActivity and differ only in key_zhibo (0 or 1),
        // while PACKAGE opens KpointDetailsActivity, and any other type opens nothing. Each passes
        // the row's course id as a string under key_free.
        switch (type){
            //课程详情
            case "COURSE":
                intent.setClass(getContext(), CourseDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_free", String.valueOf(entity.get(position).getCourseId()));
                bundle.putInt("key_zhibo",0);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
                //课程详情
            case "LIVE":
                intent.setClass(getContext(), CourseDetailsActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("key_free",String.valueOf(entity.get(position).getCourseId()));
                bundle1.putInt("key_zhibo",1);
                intent.putExtras(bundle1);
                getContext().startActivity(intent);
                break;
                //套餐详情
            case "PACKAGE":
                intent.setClass(getContext(), KpointDetailsActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("key_free", String.valueOf(entity.get(position).getCourseId()));
                bundle2.putInt("key_zhibo",0);
                intent.putExtras(bundle2);
                getContext().startActivity(intent);
                break;
        }

    }
}
