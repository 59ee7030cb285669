/*
 * Shows the signed-in user's classes as a paged list, with pull-to-refresh, load-more, a link to
 * the certificate screen, and a per-row certificate application. initData must call
 * mPresenter.first() before the first getNetData, because first() creates the service that every
 * request uses. courseDtoList is the same list object handed to the adapter, so adapter.addData
 * appends to it and clear() empties it, and row positions index it directly. Each presenter
 * response comes back through showData or certificateApplyResult, and then easyRefreshComplete
 * ends whichever gesture started the request.
 */
package brasaro.brasaro.activity.mepage.meclazz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.adapter.MeClassAdapter;
import brasaro.brasaro.clazz.activity.MyCredentialActivity;
import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;
import brasaro.brasaro.clazz.entity.MeClassEntity;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的班级
 */
public class MeClassActivity extends MVPBaseActivity<MeClassContract.View, MeClassPresenter>
        implements MeClassContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * Pages are 1-based, and a refresh resets this to 1.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * This stays 0 until the first successful response arrives, so load-more does nothing before
     * then because 1 < 0 is false.
     */
    private int totalPage;
    private ProgressDialog progressDialog;
    private MeClassAdapter adapter;
    private List<MeClassEntity.EntityBean.CourseDtoListBean> courseDtoList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_class;
    }

    @Override
    protected void initData() {
        mPresenter.first();
        progressDialog = new ProgressDialog(this);
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        courseDtoList = new ArrayList<>();
        adapter = new MeClassAdapter(R.layout.item_me_class, courseDtoList);
        rv_content.setAdapter(adapter);
        tv_nothing.setVisibility(View.GONE);
        mPresenter.getNetData(currentPage, pageSize);

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // For example, with totalPage 3 and currentPage 3 no request is made.
                if (currentPage < totalPage) {
                    currentPage++;
                    mPresenter.getNetData(currentPage, pageSize);
                }
            }

            @Override
            public void onRefreshing() {
                currentPage = 1;
                // The rows are cleared before the request, so page 1 replaces the old rows instead
                // of being appended after them.
                courseDtoList.clear();
                adapter.notifyDataSetChanged();
                mPresenter.getNetData(currentPage, pageSize);
            }
        });

        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }


    @OnClick({R.id.tv_title, R.id.tv_exist_credential})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.tv_exist_credential://我的证书
                startActivity(new Intent(this, MyCredentialActivity.class));
                break;
        }
    }

    /**
     * 课程信息
     */
    @Override
    public void showData(MeClassEntity entity) {
        // On a failed response the rows, totalPage and load-more mode all stay as they were.
        if (!entity.isSuccess()) {
            Toast.makeText(this, entity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        MeClassEntity.EntityBean.PageBean pageBean = entity.getEntity().getPage();
        totalPage = pageBean.getTotalPageSize();
        if (pageBean.getTotalResultSize() == 0) {
            tv_nothing.setVisibility(View.VISIBLE);
        } else {
            tv_nothing.setVisibility(View.GONE);
        }

        // On the last page load-more is switched off, so the gesture stops firing.
        if (pageBean.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }

        // Appends this page to courseDtoList through the shared list, which keeps later pages
        // after the earlier ones.
        adapter.addData(entity.getEntity().getCourseDtoList());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ClassDetailActivity.class);
        // The position indexes courseDtoList, and the row's course id is sent under the "classId"
        // key.
        intent.putExtra("classId", courseDtoList.get(position).getCourseId());
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_apply:
                // The status "pass" opens the certificate screen and "wait" only shows a toast.
                // Any other value, including null (which TextUtils.equals handles), sends an
                // application.
                String certificateApplyStatus = courseDtoList.get(position).getCertificateApplyStatus();
                Log.e("TAG", "onItemChildClick: "+certificateApplyStatus );
                //pass  申请通过  跳转
                if (TextUtils.equals(certificateApplyStatus, "pass")){
                    startActivity(new Intent(this, MyCredentialActivity.class));

                }else if (TextUtils.equals(certificateApplyStatus,"wait")){//审核中
                    Toast.makeText(this, "证书审核中", Toast.LENGTH_SHORT).show();

                }else {//申请证书
                    // The position goes with the request so the result can update the same row.
                    mPresenter.certificateApply(courseDtoList.get(position).getCourseId(), position);
                }
                break;
        }
    }

    @Override
    public void easyRefreshComplete() {
        // Loading is checked before refreshing, so only the gesture that is in progress gets
        // completed.
        if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        } else if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
    }


    /**
     * 申请证书结果
     */
    @Override
    public void certificateApplyResult(String result, int position) {
        // The response must be JSON with "success" and "message" keys. If either key is missing, a
        // JSONException is thrown, only its stack trace is printed, and no toast is shown.
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                // Marking the row "wait" means the next tap shows the under-review toast instead
                // of applying again.
                courseDtoList.get(position).setCertificateApplyStatus("wait");
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog() {
        // Both dialog methods act on the dialog created in initData.
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

}
