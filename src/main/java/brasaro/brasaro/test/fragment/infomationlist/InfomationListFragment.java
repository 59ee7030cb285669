/*
 * Shows a paged list of exam articles for the subject saved in the "subjectid" preference, and
 * opens a tapped article in InfomationDetailFragment. initData must call mPresenter.frist() before
 * the first getNetData, because that creates the presenter's request service. Each getNetData asks
 * the presenter for currentPage; the presenter calls showProgressDialog, then showData appends
 * that page's articles, then exitProgressDialog. currentPage, totalPager and articleList are
 * shared by the refresh and load-more callbacks, showData and the row click handler.
 */
package brasaro.brasaro.test.fragment.infomationlist;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.entity.InfomationEntity;
import brasaro.brasaro.entity.TestInformationEntity;
import brasaro.brasaro.fragment.main.infomation.InfomationFragment;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.test.infomationdetail.InfomationDetailFragment;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;

/**
 * 考试资讯列表: every exam article of the chosen subject, by views, fewest first (orderby 4,
 * 点击量正序), paged by pull-to-refresh and load-more; a row opens the article.
 */
public class InfomationListFragment extends MVPBaseFragment<InfomationListContract.View, InfomationListPresenter>
        implements InfomationListContract.View {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;

    private ProgressDialog progressDialog;
    /**
     * One-based page to request next. It is reset to 1 on refresh and in initData, and only load
     * more raises it.
     */
    private int currentPage = 1;
    /**
     * Total page count from the last successful response. It stays 0 until one arrives, so an
     * early load more (1 < 0) fetches nothing.
     */
    private int totalPager;
    private int subjectId;
    /**
     * The adapter is built on this list, and the click handler reads it by position, so rows and
     * list have to stay in step.
     */
    private List<InfomationEntity.EntityBean.ArticleListBean> articleList = new ArrayList<>();
    private InfomationFragment.InfomationAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_infomation_list;
    }

    @Override
    public void initData() {
        mPresenter.frist();
        // the fragment outlives its view (back from an article): the new view starts from page 1
        currentPage = 1;
        articleList.clear();
        progressDialog = new ProgressDialog(getActivity());
        tvCenter.setText("考试资讯");
        String subject = SPCacheUtils.getString(getContext(), "subjectid");
        // An empty or null preference gives subject 0.
        subjectId = TextUtils.isEmpty(subject) ? 0 : Integer.parseInt(subject);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Rows use item_info_list and come from articleList, the same list that refresh clears.
        adapter = new InfomationFragment.InfomationAdapter(R.layout.item_info_list, articleList);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfomationDetailFragment fragment = new InfomationDetailFragment();
                Bundle arguments = new Bundle();
                // The id is passed as a string under "articleId", the key InfomationDetailFragment
                // reads from its arguments.
                arguments.putString("articleId", String.valueOf(articleList.get(position).getArticleId()));
                fragment.setArguments(arguments);
                ((MainActivity) getActivity()).jumpToFragment(fragment);
            }
        });
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Load more fetches only while pages remain. For example, with totalPager 3 and
                // currentPage 3 nothing is requested.
                if (currentPage < totalPager) {
                    currentPage++;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                currentPage = 1;
                // The list is emptied and the adapter told before the fetch, because showData
                // appends. Without this, page 1 would land after the old rows.
                articleList.clear();
                adapter.notifyDataSetChanged();
                getNetData();
            }
        });
        // Loads the first page when the view is set up.
        getNetData();
    }

    private void getNetData() {
        // Sort key 4 is the order the exam home screen shows its articles in.
        mPresenter.getNetData(String.valueOf(currentPage), subjectId, "4");
    }

    @Override
    public void showData(TestInformationEntity testInformationEntity) {
        // On a failed response only the server message is shown as a toast, and the list and
        // paging stay as they were.
        if (testInformationEntity.isSuccess()) {
            InfomationEntity.EntityBean.PageBean page = testInformationEntity.getEntity().getPage();
            // The total page count is refreshed from every successful page, so load more uses the
            // latest count.
            totalPager = page.getTotalPageSize();
            // On the last page load more is switched off; otherwise it is switched back on, which
            // also covers a refresh after reaching the end.
            easylayout.setLoadMoreModel(page.isLast() ? LoadModel.NONE : LoadModel.COMMON_MODEL);
            // A null article list still updates the paging above, but adds no rows.
            if (testInformationEntity.getEntity().getArticleList() != null) {
                // Appends rather than replaces, so pages build up until a refresh clears the list.
                adapter.addData(testInformationEntity.getEntity().getArticleList());
            }
        } else {
            Toast.makeText(getContext(), testInformationEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    /**
     * Ends the request however it went: the dialog and any refresh or load-more spinner stop.
     */
    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        easylayout.refreshComplete();
        easylayout.loadMoreComplete();
    }
}
