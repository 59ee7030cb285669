/*
 * Lists courses page by page in a pull-to-refresh RecyclerView shown inside a drop-down filter
 * menu, and opens a detail or search screen on tap. Every request goes through getDataNet, which
 * sends the current page and all filter fields to the presenter, and the presenter answers through
 * onResponse or onError. The field type records why a request was made, so the reply can close the
 * right refresh or load-more indicator; currentPage and totalPage bound the paging. Menu callbacks
 * store filter values, and the confirm, order, all and subject callbacks reset to page 1, clear
 * the list and reload.
 */
package brasaro.brasaro.fragment.main.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.kpointdetails.KpointDetailsActivity;
import brasaro.brasaro.activity.search.SearchActivity;
import brasaro.brasaro.adapter.ConditionAdapter;
import brasaro.brasaro.adapter.CourseListAdapter;
import brasaro.brasaro.entity.CourseEntity;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.view.DropDownMenu;

public class CourseFragment extends MVPBaseFragment<CourseContract.View, CoursePresenter> implements
        CourseContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_srarch)
    ImageView ivSrarch;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private CourseListAdapter courseAdapter;
    private List<CourseEntity.EntityBean.CourseListBean> courseList;
    /**
     * True once the filter menu has been built for the current view; reset in onDestroyView so a
     * new view builds it again.
     */
    private boolean isInitPopup;
    /**
     * Holds the list and refresh layout; it is passed with dropDownMenu to the presenter's
     * choiceMenu instead of being added to the layout here.
     */
    private View contentView;
    //popupView
    private List<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean> subjectList;
    private List<CourseEntity.EntityBean.MemberTypeListBean> memberTypeList;
    private List<CourseEntity.EntityBean.TeacherListBean> teacherList;
    private ConditionAdapter typeAdapter;
    private ConditionAdapter statusAdapter;
    private List<CourseEntity.EntityBean.ParentSubjectListBean> parentSubjectList;
    private List<View> popupViews;
    //参加活动
    private String isBargainIng = "false";
    //当前页
    private int currentPage = 1;
    //学科ID
    private int subjectId = 0;
    //收费类型
    private String sellType = "";
    //是否免费
    private String isFree = "";
    //默认载入是时代之间
    private String order = "BYGONE";
    //老师的ID
    private int teacherId = 0;
    //课程的名字
    private String courseName;
    //正在直播
    private boolean isLiveing;
    //未开始
    private boolean queryNotStarted;
    //可试听
    private boolean queryAudition;
    /**
     * Total page count from the last successful response; it is 0 before the first one, so
     * load-more does nothing until a page has arrived.
     */
    private int totalPage;
    /**
     * Request kinds are plain load, pull-to-refresh and load-more; onResponse and onError read
     * type to decide which indicator to close.
     */
    private int TYPE_NORMAL = 0;
    private int TYPE_REFRESH = 1;
    private int TYPE_LOADMORE = 2;
    private int type = TYPE_NORMAL;
    private EasyRefreshLayout easylayout;


    @Override
    public void initData() {
        // The presenter's Frist runs before the first request.
        mPresenter.Frist();

        ivSrarch.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("课程列表");
        // Needs arguments: getArguments() returns null when none were set, and the next line would
        // then throw. A missing sellType key yields null, replacing the empty-string default.
        Bundle arguments = getArguments();
        subjectId = arguments.getInt("subjectId", 0);
        sellType = arguments.getString("sellType");
        // The list and adapter must exist before getDataNet, because the reply appends into
        // courseAdapter.
        initContentView();
        getDataNet();
    }

    private void initContentView() {
        courseList = new ArrayList<>();
        contentView = View.inflate(getContext(), R.layout.content_course_list, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_content);
        easylayout = contentView.findViewById(R.id.easylayout);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter is built on courseList, so clearing courseList and notifying empties the
        // screen, and onItemClick reads rows back from courseList by position.
        courseAdapter = new CourseListAdapter(R.layout.item_course, courseList);
        recyclerView.setAdapter(courseAdapter);

        //接口回调
        courseAdapter.setOnItemClickListener(this);

        //1、下拉刷新/更多
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Fetches the next page only while one remains: at currentPage 2 of totalPage 3
                // this requests page 3, and at 3 of 3 nothing is sent.
                if (currentPage < totalPage) {
                    type = TYPE_LOADMORE;
                    currentPage++;
                    getDataNet();
                }
            }

            @Override
            public void onRefreshing() {
                type = TYPE_REFRESH;
                currentPage = 1;
                // The list is cleared before asking for page 1 because onResponse appends rather
                // than replaces.
                courseList.clear();
                courseAdapter.notifyDataSetChanged();
                getDataNet();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void onError(String e) {
        // Closes whichever indicator this request opened; a plain load has none.
        if (type == TYPE_REFRESH) {
            // 刷新完成
            easylayout.refreshComplete();
        } else if (type == TYPE_LOADMORE) {
            //加载完成
            easylayout.loadMoreComplete();
            // Rolls back onLoadMore's increment so the failed page is asked for again next time;
            // for example, 3 goes back to 2.
            currentPage--;
        }
    }

    @Override
    public void onResponse(CourseEntity courseEntity) {
        if (type == TYPE_REFRESH) {
            // 刷新完成
            easylayout.refreshComplete();
        } else if (type == TYPE_LOADMORE) {
            //加载完成
            easylayout.loadMoreComplete();
        }
        // A null or unsuccessful entity leaves the list, paging and menu unchanged; only the
        // indicator was closed above.
        if (courseEntity != null && courseEntity.isSuccess()) {
            // Filter lists are replaced on every success, but the menu is built from them only on
            // the first success for this view.
            parentSubjectList = courseEntity.getEntity().getParentSubjectList();
            memberTypeList = courseEntity.getEntity().getMemberTypeList();
            teacherList = courseEntity.getEntity().getTeacherList();
            // Appends the page; for a plain or refreshed load the list was cleared beforehand, so
            // this becomes the whole list.
            courseAdapter.addData(courseEntity.getEntity().getCourseList());
            totalPage = courseEntity.getEntity().getPage().getTotalPageSize();
            //1、加载更多显示是否显示
            if (courseEntity.getEntity().getPage().isLast() == true) {
                // The last page turns load-more off; otherwise it stays available.
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            //数据初始化完成
            if (!isInitPopup) {
                initPopupView(parentSubjectList);
            }

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //课程类型
        if (courseList.get(position).getSellType().equals("COURSE")) {
            // COURSE opens CourseDetailsActivity with key_zhibo 0, LIVE opens the same screen with
            // key_zhibo 1, PACKAGE opens KpointDetailsActivity, and any other sell type does
            // nothing. The course id travels as a string under key_free.
            Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
            Bundle userBundle = new Bundle();
            userBundle.putInt("key_zhibo", 0);
            userBundle.putString("key_free", String.valueOf((courseList.get(position).getCourseId())));
            intent.putExtras(userBundle);
            getContext().startActivity(intent);
        } else if (courseList.get(position).getSellType().equals("PACKAGE")) {
            Intent intent = new Intent(getContext(), KpointDetailsActivity.class);
            Bundle userBundle = new Bundle();
            userBundle.putInt("key_zhibo", 0);
            userBundle.putString("key_free", String.valueOf((courseList.get(position).getCourseId())));
            intent.putExtras(userBundle);
            getContext().startActivity(intent);
        } else if (courseList.get(position).getSellType().equals("LIVE")) {
            Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
            Bundle userBundle = new Bundle();
            userBundle.putString("key_free", String.valueOf((courseList.get(position).getCourseId())));
            userBundle.putInt("key_zhibo", 1);
            intent.putExtras(userBundle);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void allMenu() {
        // Clears the chosen subject (subjectId 0 and an empty subjectList) and reloads page 1 with
        // the other filters kept.
        subjectList = new ArrayList<>();
        subjectId = 0;
        currentPage = 1;
        type = TYPE_NORMAL;
        courseList.clear();
        courseAdapter.notifyDataSetChanged();
        dropDownMenu.closeMenu();
        getDataNet();
    }

    @Override
    public void lossLayout(int position, List<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean> subjectLists) {
        subjectList = subjectLists;
        // position must be a valid index into subjectLists.
        subjectId = subjectList.get(position).getSubjectId();
        currentPage = 1;
        type = TYPE_NORMAL;
        courseList.clear();
        courseAdapter.notifyDataSetChanged();
        dropDownMenu.closeMenu();
        getDataNet();
    }

    /**
     * Like the setters below, this only stores the value; it takes effect on the next reload, such
     * as onBtnDetermine.
     */
    @Override
    public void onMemberTypeId(int memberID) {
        memberTypeId = memberID;
    }

    @Override
    public void onIsFree(String isFree) {
        this.isFree = isFree;
    }

    @Override
    public void onIsBargainIng(String isBargainIng) {
        this.isBargainIng = isBargainIng;
    }

    @Override
    public void onQueryAudition(boolean queryAudition) {
        this.queryAudition = queryAudition;
    }

    @Override
    public void onIsLiveing(boolean isLiveing) {
        this.isLiveing = isLiveing;
    }

    @Override
    public void onQueryNotStarted(boolean queryNotStarted) {
        this.queryNotStarted = queryNotStarted;
    }

    @Override
    public void onTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * 0 until onMemberTypeId sets it; it is sent with every request.
     */
    private int memberTypeId;

    @Override
    public void onSellType(String sellType) {
        this.sellType = sellType;
    }

    @Override
    public void onBtnDetermine() {
        // Applies the stored filters: resets paging and the list, closes the menu and requests
        // page 1.
        type = TYPE_NORMAL;
        currentPage = 1;
        courseList.clear();
        courseAdapter.notifyDataSetChanged();
        //下拉菜单
        dropDownMenu.closeMenu();
        getDataNet();
    }

    @Override
    public void onOrder(String order) {
        // Only stored; onNetOrderData sends it.
        this.order = order;
    }

    @Override
    public void onNetOrderData() {
        type = TYPE_NORMAL;
        currentPage = 1;
        courseList.clear();
        courseAdapter.notifyDataSetChanged();
        dropDownMenu.closeMenu();
        getDataNet();
    }


    /**
     * 创建POPUPWINDOW
     */
    private void initPopupView(List<CourseEntity.EntityBean.ParentSubjectListBean> parentSubjectList) {
        // Uses the memberTypeList and teacherList fields, which onResponse set just before calling
        // this.
        mPresenter.choiceMenu(getContext(), dropDownMenu, contentView, parentSubjectList, memberTypeList, teacherList);
        isInitPopup = true;
    }

    //按当前筛选条件请求课程列表
    private void getDataNet() {
        mPresenter.getDataNet(String.valueOf(currentPage), isBargainIng, isFree, order, queryAudition, isLiveing, queryNotStarted, subjectId, sellType, memberTypeId, courseName, teacherId);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next view rebuild the filter menu after its first response.
        isInitPopup = false;
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_srarch)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        // Tells SearchActivity to search courses.
        intent.putExtra("search", "course");
        getContext().startActivity(intent);
    }

    /**
     * 绑定ButterKnife
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds after the base class has inflated the view, so the @BindView fields refer to this
        // view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
