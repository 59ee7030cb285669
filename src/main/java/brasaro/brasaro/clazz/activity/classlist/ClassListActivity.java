/*
 * Loads a paged list of classes through the presenter and shows it with three filter panels.
 * initData sets up the list, the refresh and load-more hooks and the tabs, then asks for page 1.
 * getNetData sends the current subjectId, memberTypeId, order and currentPage. onResponse adds the
 * rows and records the page count. On the first reply it also builds the popup panel from the
 * subject and member lists that reply carries. Each pick in the panel changes one filter field and
 * calls reload. exitProgressDialog ends every loading indicator once a request finishes.
 */
package brasaro.brasaro.clazz.activity.classlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.search.SearchActivity;
import brasaro.brasaro.clazz.activity.classdetails.ClassDetailActivity;
import brasaro.brasaro.clazz.adapter.ClassListAdapter;
import brasaro.brasaro.clazz.adapter.ClassMajorAdapter;
import brasaro.brasaro.clazz.adapter.ClassMemberAdapter;
import brasaro.brasaro.clazz.entity.ClassListEntity;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.utils.PopupWindowUtils;
import brasaro.brasaro.utils.Utils;

/**
 * 班级列表: paged classes with pull-to-refresh and load-more. The three tabs open a panel under
 * them to pick a subject, a member type or an order; each pick reloads from page 1.
 */
public class ClassListActivity extends MVPBaseActivity<ClassListContract.View, ClassListPersenter> implements
        ClassListContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_class)
    TabLayout tlClass;
    @BindView(R.id.rl_class)
    RecyclerView rlClass;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    @BindView(R.id.layerImage)
    ImageView layerImage;

    /**
     * Order codes of the server, in the order of their names below.
     */
    private static final String[] ORDERS = {"BYGONE", "NEW", "FOLLOW", "ASCENDING", "DESCENDING"};
    /**
     * Index-matched with ORDERS: the order list shows these names and maps the tapped position
     * straight into ORDERS, so both arrays must keep the same length and order.
     */
    private static final String[] ORDER_NAMES = {"综合排序", "最新班级", "热门班级", "价格从低到高", "价格从高到低"};

    private List<ClassListEntity.EntityBean.CourseListBean> courseList;
    private ClassListAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * Starts at 0 and is sent as is until a subject is picked in the panel.
     */
    private int subjectId = 0;
    /**
     * Starts at 0 and goes back to 0 whenever no member tag is selected.
     */
    private int memberTypeId = 0;
    /**
     * Starts as the first code of ORDERS, matching the first entry the order list shows.
     */
    private String order = "BYGONE";
    /**
     * One-based page sent with each request; onLoadMore raises it and reload sets it back to 1.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Set from each reply's page count and read by onLoadMore. It stays 0 until the first reply,
     * so an early load-more gesture takes the else branch (1 < 0 is false) and only stops its
     * spinner.
     */
    private int totalPage;
    /**
     * Built from the first reply, because the subject and member lists come with it.
     */
    private PopupWindow popupWindow;
    /**
     * Null until the first reply. onResponse and showFilter use it as the flag for whether the
     * panel has been built.
     */
    private View popupView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_list;
    }

    @Override
    protected void initData() {
        // Creates the service that getNetClassList uses.
        mPresenter.Frist();
        progressDialog = new ProgressDialog(this);
        ttCourseNone.setText("暂时没有班级哦~~");
        courseList = new ArrayList<>();
        rlClass.setLayoutManager(new LinearLayoutManager(this));
        // courseList itself is handed to the adapter, and onResponse and onItemClick read it as
        // the adapter's rows, so the two must stay the same list.
        adapter = new ClassListAdapter(R.layout.class_list_item, courseList);
        adapter.setOnItemClickListener(this);
        rlClass.setAdapter(adapter);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Fetches the next page only while more remain. For example, with totalPage 3 and
                // currentPage 3 no request is sent and the spinner simply stops.
                if (currentPage < totalPage) {
                    currentPage++;
                    getNetData();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Pull-to-refresh restarts from page 1 and keeps whatever filters are set.
                reload();
            }
        });

        // Tab positions 0, 1 and 2 map in showFilter to the subject list, the member tags and the
        // order list, so the add order here must match.
        tlClass.addTab(tlClass.newTab().setText("班级专业"));
        tlClass.addTab(tlClass.newTab().setText("筛选条件"));
        tlClass.addTab(tlClass.newTab().setText("排序"));
        // Added after the tabs, so selecting the first tab on creation opens no panel.
        tlClass.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFilter(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting also opens the panel. The first tab is already selected on creation,
                // so tapping it again, or any tab whose panel was dismissed, still opens it.
                showFilter(tab.getPosition());
            }
        });
        // Sent last, after the service exists and after courseList and the adapter are set up,
        // because onResponse writes into them.
        getNetData();
    }

    private void getNetData() {
        showProgressDialog();
        // The dialog shown here is closed by exitProgressDialog when the presenter finishes,
        // whether the request succeeds or fails.
        mPresenter.getNetClassList(subjectId, currentPage, pageSize, memberTypeId, order, 0, "false");
    }

    /**
     * Replies are appended, so page 1 starts from an empty list.
     */
    private void reload() {
        currentPage = 1;
        courseList.clear();
        // Tells the RecyclerView at once that the cleared list is empty, so it does not keep old
        // rows while the page-1 request runs.
        adapter.notifyDataSetChanged();
        getNetData();
    }

    @Override
    public void onResponse(ClassListEntity entity) {
        ClassListEntity.EntityBean.PageBean page = entity.getEntity().getPage();
        // Kept for onLoadMore, which compares it with currentPage.
        totalPage = page.getTotalPageSize();
        // A reply marked as the last page turns load-more off. A single-page result therefore
        // shows no load-more footer.
        easylayout.setLoadMoreModel(page.isLast() ? LoadModel.NONE : LoadModel.COMMON_MODEL);
        // A reply with no course list adds nothing, and the empty view then depends only on rows
        // already loaded.
        if (entity.getEntity().getCourseList() != null) {
            adapter.addData(entity.getEntity().getCourseList());
        }
        // The empty view depends on all rows loaded so far, so it appears only when page 1 brought
        // none.
        llCourseNone.setVisibility(courseList.isEmpty() ? View.VISIBLE : View.GONE);
        // Built only once. Later replies, for other filters or pages, leave the panel and its
        // subject and member lists as the first reply set them.
        if (popupView == null) {
            initFilter(entity.getEntity());
        }
    }

    private void initFilter(ClassListEntity.EntityBean entity) {
        popupView = View.inflate(this, R.layout.popup_class_list, null);

        RecyclerView rvMajor = popupView.findViewById(R.id.rv_major);
        rvMajor.setLayoutManager(new LinearLayoutManager(this));
        ClassMajorAdapter majorAdapter = new ClassMajorAdapter(R.layout.item_class_major, entity.getParentSubjectList());
        majorAdapter.setListener(new ClassMajorAdapter.OnSelectListener() {
            @Override
            public void onSelected(int id) {
                // Sets the subject, closes the panel (its dismiss listener hides the dim layer)
                // and reloads from page 1.
                subjectId = id;
                popupWindow.dismiss();
                reload();
            }
        });
        rvMajor.setAdapter(majorAdapter);

        // Final so the tag listener below can index into it. If the list is null, no tag adapter
        // is set, but the listener is still installed.
        final List<ClassListEntity.EntityBean.MemberTypeListBean> memberTypeList = entity.getMemberTypeList();
        TagFlowLayout tfMember = popupView.findViewById(R.id.tf_member);
        if (memberTypeList != null) {
            tfMember.setAdapter(new ClassMemberAdapter(this, memberTypeList));
        }
        tfMember.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Unselecting the chosen tag leaves the set empty, which means every member type.
                Iterator<Integer> iterator = selectPosSet.iterator();
                // Only the first selected position is used. For example, selecting the second tag
                // gives the set {1}, and memberTypeList.get(1).getId() becomes the filter.
                memberTypeId = iterator.hasNext() ? memberTypeList.get(iterator.next()).getId() : 0;
                popupWindow.dismiss();
                reload();
            }
        });

        ListView lvOrder = popupView.findViewById(R.id.lv_order);
        lvOrder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ORDER_NAMES));
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position in the list equals the index in ORDER_NAMES, so ORDERS[position] is
                // the code for the tapped name.
                order = ORDERS[position];
                popupWindow.dismiss();
                reload();
            }
        });

        // The fourth argument makes the popup focusable, so it takes input while it is shown.
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        new PopupWindowUtils().menuPopupWindow(popupWindow, true);
        // layerImage dims the list while a panel is open.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including the ones in the three pick listeners, so the
                // dim layer never stays after the panel closes.
                layerImage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the panel of the tab at this position; before the first reply there is none.
     */
    private void showFilter(int position) {
        if (popupView == null) {
            return;
        }
        // Exactly one of the three views shows for a given position. Position 2, for example,
        // shows only the order list.
        popupView.findViewById(R.id.rv_major).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        popupView.findViewById(R.id.tf_member).setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        popupView.findViewById(R.id.lv_order).setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        // Shown just before the popup opens and hidden by the dismiss listener.
        layerImage.setVisibility(View.VISIBLE);
        popupWindow.showAsDropDown(tlClass);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ClassDetailActivity.class);
        // The position indexes courseList, which is the adapter's data. The course id goes under
        // the key "classId".
        intent.putExtra("classId", courseList.get(position).getCourseId());
        startActivity(intent);
    }

    /**
     * The title acts as the back control, and the search icon opens SearchActivity with the extra
     * "search" set to "clazz".
     */
    @OnClick({R.id.tv_title, R.id.iv_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("search", "clazz");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        // Called before each request in getNetData.
        Utils.showProgressDialog(progressDialog);
    }

    /**
     * The presenter calls this on every reply and error, so the pull spinners end here too.
     */
    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        // Both the refresh and the load-more spinner are ended on every call, because the request
        // itself does not record which gesture started it.
        easylayout.refreshComplete();
        easylayout.loadMoreComplete();
    }
}
