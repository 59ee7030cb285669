/*
 * Shows a paged, filterable article list inside a drop-down menu. initData sets up the presenter
 * and the list, then loads page 1. The presenter answers through onResponse or onError. Both end
 * whichever refresh or load-more animation the current state names, and onResponse appends the
 * returned articles. Pull-to-refresh, load-more and the two filter menus each reset or advance
 * currentPage, subjectId and sort, then call getNetData again. The filter menus are built once,
 * from the subject list in the first successful response.
 */
package brasaro.brasaro.fragment.main.infomation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.infodetail.InfoDetailActivity;
import brasaro.brasaro.activity.search.SearchActivity;
import brasaro.brasaro.adapter.SortAdapter;
import brasaro.brasaro.entity.InfomationEntity;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.DropDownMenu;

public class InfomationFragment extends MVPBaseFragment<InfomationContract.View, InfomationPresenter>
        implements InfomationContract.View {
    @BindView(R.id.iv_srarch)
    ImageView ivSrarch;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    private ProgressDialog progressDialog;
    /**
     * Subject filter sent with each request. The value 0 means all subjects, and the presenter
     * then leaves it out of the query.
     */
    private int subjectId;
    /**
     * One-based page to request. Load-more advances it, and it is stepped back when that load
     * fails.
     */
    private int currentPage = 1;
    /**
     * Sort code sent as orderby. The value 0 means no ordering; otherwise it is a menu position
     * plus one.
     */
    private int sort = 0;
    /**
     * Page count from the last successful response, which bounds load-more.
     */
    private int totalPager;
    /**
     * Holds the list and the refresh layout. It is inflated by hand and later handed to the
     * drop-down menu as its content.
     */
    private View contentView;
    private EasyRefreshLayout easylayout;
    private List<InfomationEntity.EntityBean.ArticleListBean> articleList;
    private InfomationAdapter infomationAdapter;
    private boolean isInitPopup;//侧边栏是否已初始化
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    /**
     * Tells onResponse and onError which animation to finish, and whether a failed page must be
     * rolled back.
     */
    private int state = STATE_NORMAL;//代表状态 普通 刷新 加载

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void initData() {
        // Creates the presenter's service, which getNetData needs.
        mPresenter.Frist();
        ivSrarch.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("资讯列表");
        progressDialog = new ProgressDialog(getActivity());
        initContentView();
        getNetData();
    }

    private void getNetData() {
        Utils.showProgressDialog(progressDialog);
        // The presenter expects the page number as a string.
        mPresenter.getNetData(String.valueOf(currentPage), subjectId, sort);
    }

    private void initContentView() {
        contentView = View.inflate(getContext(), R.layout.content_course_list, null);
        RecyclerView rv_content = (RecyclerView) contentView.findViewById(R.id.rv_content);
        easylayout = (EasyRefreshLayout) contentView.findViewById(R.id.easylayout);
        articleList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_content.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        infomationAdapter = new InfomationAdapter(R.layout.item_info_list, articleList);
        rv_content.setAdapter(infomationAdapter);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Asks for another page only while one remains. For example, at page 3 of 3
                // nothing is requested.
                if (currentPage < totalPager) {
                    state = STATE_LOADMORE;
                    currentPage++;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                // The list is cleared first so that the refreshed page 1 is not appended after the
                // old entries.
                state = STATE_REFRESH;
                currentPage = 1;
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();
                getNetData();
            }
        });

        infomationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getContext(), InfoDetailActivity.class);
                // The position indexes articleList, the list the adapter was built with.
                intent.putExtra("id",articleList.get(position).getArticleId());
                getContext().startActivity(intent);
            }
        });
    }


    @OnClick({R.id.iv_srarch})
    public void onClick(View view){
        Intent intent=new Intent();
        if(view.getId()==R.id.iv_srarch){
            intent.setClass(getContext(),SearchActivity.class);
            intent.putExtra("search","infomation");
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onError(String message) {
        Utils.exitProgressDialog(progressDialog);
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
            // A failed load-more undoes the page step taken in onLoadMore, so the next attempt
            // asks for the same page. For example, a failure on page 3 returns currentPage to 2.
            currentPage--;
        }
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(InfomationEntity entity) {
        // The dialog and animations are ended before success is checked, so they stop on both
        // outcomes.
        Utils.exitProgressDialog(progressDialog);
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        if(entity.isSuccess()){
            InfomationEntity.EntityBean.PageBean pageBean=entity.getEntity().getPage();
            // This also decides whether load-more stays available: on the last page it is turned
            // off.
            totalPager = pageBean.getTotalPageSize();
            if (pageBean.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            }else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            List<InfomationEntity.EntityBean.ArticleListBean> articleList=entity.getEntity().getArticleList();
            // A null article list leaves the rows already shown untouched.
            if(articleList!=null){
                infomationAdapter.addData(articleList);
            }
            // The menus are built only once per view. onDestroyView resets this flag, so a
            // recreated view builds them again.
            if (!isInitPopup) {
                initPopupView(entity.getEntity().getSubjectList());
            }
        }else{
            // A page the server refuses is rolled back the same way as a network failure.
            if (state == STATE_LOADMORE) {
                currentPage--;
            }
            Toast.makeText(getContext(),entity.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * 初始化侧边栏筛选视图
     */
    private void initPopupView(final List<InfomationEntity.EntityBean.SubjectListBean> subjectsList) {
        // Two menu tabs, matched by index to the two popup views added below.
        List<String> popupMenuItemList = new ArrayList<>();
        popupMenuItemList.add("全部");
        popupMenuItemList.add("排序");
        final List<View> popupViews = new ArrayList<>();
        View leftPopup = View.inflate(getContext(), R.layout.item_course_sort, null);
        ListView mLvSort = (ListView) leftPopup.findViewById(R.id.mLvSort);
        List<String> subjects = new ArrayList<>();
        // Row 0 stands for no subject filter, so each subject sits one row after its index in
        // subjectsList.
        subjects.add("全部");
        if (subjectsList != null) {
            for (int i = 0; i < subjectsList.size(); i++) {
                subjects.add(subjectsList.get(i).getSubjectName());
            }
        }
        final SortAdapter adapter = new SortAdapter(getContext(), subjects);
        mLvSort.setAdapter(adapter);
        popupViews.add(0, leftPopup);
        mLvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setCheck(position);
                if (position == 0) {//选择全部
                    subjectId = 0;
                } else {
                    // Shifts by one to skip the leading row. For example, row 2 picks
                    // subjectsList.get(1).
                    subjectId = subjectsList.get(position - 1).getSubjectId();
                }
                // Filter changes use STATE_NORMAL, so the callbacks end no refresh or load-more
                // animation. Paging restarts at 1, and the list is emptied before reloading.
                state = STATE_NORMAL;
                currentPage = 1;
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();
                dropDownMenu.closeMenu();
                getNetData();
            }
        });

        View rightPopup = View.inflate(getContext(), R.layout.item_course_sort, null);
        ListView mlvsort = (ListView) rightPopup.findViewById(R.id.mLvSort);
        List<String> sorts = new ArrayList<>();
        sorts.add("时间正序");
        sorts.add("点击量倒序");
        sorts.add("时间倒序");
        sorts.add("点击量正序");
        final SortAdapter sortAdapter = new SortAdapter(getContext(), sorts);
        mlvsort.setAdapter(sortAdapter);
        // Starts with no sort row checked, which matches sort 0.
        sortAdapter.setCheck(-1);
        popupViews.add(1, rightPopup);
        mlvsort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setCheck(position);
                // Stored as the position plus one so that 0 stays free for no ordering. For
                // example, the third row sends orderby 3.
                sort = position+1;
                state = STATE_NORMAL;
                currentPage = 1;
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();
                dropDownMenu.closeMenu();
                getNetData();
            }
        });
        // Puts contentView, with the list and refresh layout, under the two menu tabs.
        dropDownMenu.setDropDownMenu(popupMenuItemList, popupViews, contentView);
        isInitPopup = true;
    }

    /**
     * Resets the paging state and the popup flag. These fields outlive the view, so the next
     * initData starts again from page 1 with new menus.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        currentPage = 1;
        state = STATE_NORMAL;
        isInitPopup = false;
    }
    private void parseData(String json) {

    }


    /**
     * Binds each article's title, time and click count, and loads its image from its path appended
     * to Constants.MAIN_URL.
     */
    public static class InfomationAdapter extends BaseQuickAdapter<InfomationEntity.EntityBean.ArticleListBean, BaseViewHolder> {

        public InfomationAdapter(int layoutResId, @Nullable List<InfomationEntity.EntityBean.ArticleListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InfomationEntity.EntityBean.ArticleListBean item) {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_time, item.getCreateTime())
                    .setText(R.id.tv_audience, item.getClickNum() + "");
            ImageView imageView = helper.getView(R.id.iv_image);
            Glide.with(mContext)
                    .load(Constants.MAIN_URL + item.getImageUrl())
                    .into(imageView);
        }
    }

}
