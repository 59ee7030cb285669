/*
 * Shows a paged, filterable list of exam papers below a three-tab drop-down menu: subject, filter
 * conditions and sort. initData reads the stored subject id and the "sellType" argument, builds
 * the RecyclerView content and asks the presenter for page 1. showData appends each page to the
 * adapter, and on the first successful response it also builds the three popups from the subject,
 * sell-type and paper-type lists in that response. The menu listeners only update shared fields
 * (subjectId, sellType, type, memberTypeId, isFree, isBargain, order). refreshData then goes back
 * to page 1, clears the rows and sends all of those fields again. refreshType records which
 * gesture started a request, so that refreshComplete ends the matching spinner.
 */
package brasaro.brasaro.test.fragment.testlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import brasaro.brasaro.Interface.TestFragmentDialog;
import brasaro.brasaro.R;
import brasaro.brasaro.activity.SearchSchoolInActivity;
import brasaro.brasaro.activity.search.SearchActivity;
import brasaro.brasaro.adapter.ConditionAdapter;
import brasaro.brasaro.adapter.SortAdapter;
import brasaro.brasaro.adapter.SubjectListAdapter;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.test.adapter.TestListAdapter;
import brasaro.brasaro.test.entity.TestFragmnetEntity;
import brasaro.brasaro.test.entity.TestListEntity;
import brasaro.brasaro.test.extract.TestExtractClass;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.DropDownMenu;

import org.greenrobot.eventbus.EventBus;

public class TestListFragment extends MVPBaseFragment<TestListContract.View, TestListPresenter> implements
        TestListContract.View, BaseQuickAdapter.OnItemClickListener, TestFragmentDialog.TestDailogCallBack {
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    private List<String> tabList;
    private List<View> popupViews;
    private TestListAdapter testListAdapter;
    /**
     * Pages start at 1. refreshData resets the page to 1, and onLoadMore raises it only while it
     * is below totalPager.
     */
    private int currentPage = 1; // 当前页
    /**
     * An empty string means no sort order; the sort popup sets the server code for the chosen
     * item.
     */
    private String order = "";
    /**
     * Each inner list is read as a pair: index 0 is the code sent as sellType and index 1 is the
     * label shown on the tag.
     */
    private List<List<String>> sellTypeList;// 出售类型
    private ConditionAdapter paperTypeAdapter;
    private List<TestListEntity.EntityBean.PaperTypeListBean> paperTypeList;
    private ConditionAdapter typeAdapter;
    private Boolean isBargain = false;
    private List<TestListEntity.EntityBean.PaperListBean> testList;
    private List<TestListEntity.EntityBean.SonSubjectListBean> subjectList;
    /**
     * Set once the popups exist, so later showData calls for load-more or refresh do not rebuild
     * the menu.
     */
    private boolean isInitPopup;
    private String sellType;
    /**
     * The price filter is sent as the string "true", "false" or "" (no price filter), together
     * with isBargain.
     */
    private String isFree = "";
    private ProgressDialog progressDialog;
    private int subjectId;
    private List<TestListEntity.EntityBean.MemberTypeListBean> memberTypeList;
    /**
     * The next three values are the possible refreshType values. TYPE_NORMAL marks menu-driven
     * reloads, for which refreshComplete ends no spinner.
     */
    private int TYPE_NORMAL = 0;
    private int TYPE_REFRESH = 1;
    private int TYPE_LOADMORE = 2;
    private int refreshType = TYPE_NORMAL;
    /**
     * Taken from each response and compared with currentPage before a further page is requested.
     */
    private int totalPager = 0;
    private TextView tv_price;
    private TagFlowLayout tfl_price;
    private String name;
    /**
     * A value of 0 means every member type (the "全部" tag).
     */
    private int memberTypeId;
    /**
     * The paper type id, where 0 means none. Any sell type other than "examPaper" resets it to 0,
     * so a stale paper type is not sent.
     */
    private int type;
    private View contentView;
    private TestExtractClass testExtractClass;
    private EasyRefreshLayout easylayout;
    Unbinder unbinder;
    @BindView(R.id.iv_srarch)
    ImageView ivSrarch;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    /**
     * 初始化当前页面数据
     */
    @Override
    public void initData() {
        mPresenter.frist();
        ivSrarch.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("考试列表");

        progressDialog = new ProgressDialog(getActivity());
        // The stored "subjectid" value must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException.
        subjectId = Integer.parseInt(SPCacheUtils.getString(getContext(), "subjectid"));
        // This initial sell type also preselects the matching tag later, through setTypeCheck,
        // once the filter popup is built.
        sellType = getArguments().getString("sellType");
        //初始化列表
        initContentView();
        mPresenter.getNetData(subjectId, currentPage, isFree, order, isBargain, sellType, type, memberTypeId);

    }

    /**
     * 初始化列表视图
     */
    private void initContentView() {
        // The adapter is given this same list. refreshData clears it to empty the rows, and
        // onItemClick indexes into it by adapter position.
        testList = new ArrayList<>();
        // This view is not attached here. initPopupViews hands it to dropDownMenu as the content
        // under the tabs.
        contentView = View.inflate(getContext(), R.layout.content_course_list, null);
        RecyclerView rv_course = (RecyclerView) contentView.findViewById(R.id.rv_content);
        easylayout = (EasyRefreshLayout) contentView.findViewById(R.id.easylayout);
        rv_course.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_course.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        testListAdapter = new TestListAdapter(R.layout.test_fragment_adpater, testList);
        rv_course.setAdapter(testListAdapter);
        testListAdapter.setOnItemClickListener(this);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // With totalPager 3, swipes request page 2 and then page 3. At page 3 nothing is
                // sent, and showData has already switched load-more off because that page is the
                // last one.
                if (currentPage < totalPager) {
                    currentPage = currentPage + 1;
                    refreshType = TYPE_LOADMORE;
                    mPresenter.getNetData(subjectId, currentPage, isFree, order, isBargain, sellType, type, memberTypeId);

                }
            }

            @Override
            public void onRefreshing() {
                // Pull-to-refresh reloads page 1 with the current filters, and refreshComplete
                // will call refreshComplete on the layout.
                refreshType = TYPE_REFRESH;
                refreshData();
            }
        });
    }

    /**
     * 绑定数据
     */
    @Override
    public void showData(TestListEntity info) {
        // A failed response changes nothing: rows, page count and menu stay as they were.
        if (info.isSuccess()) {
            testListAdapter.setBargain(info.getEntity().getQueryPaper().getBargainCount() > 0);
            // addData appends, so pages pile up. Only refreshData clears the list before page 1 is
            // fetched again.
            testListAdapter.addData(info.getEntity().getPaperList());

            memberTypeList = info.getEntity().getMemberTypeList();
            totalPager = info.getEntity().getPage().getTotalPageSize();
            // On the last page the load-more footer is switched off, so onLoadMore stops firing.
            if (info.getEntity().getPage().isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // Only the response that builds the popups supplies the subject, sell-type, paper-type
            // and member-type lists that the menus use.
            if (!isInitPopup) {
                subjectList = info.getEntity().getSonSubjectList();
                sellTypeList = info.getEntity().getSellTypeList();
                paperTypeList = info.getEntity().getPaperTypeList();
                initPopupViews();
            }
        }


    }

    /**
     * Builds the popups in tab order: subject list, filter screen, sort list. setDropDownMenu
     * pairs them with tabList by index, so the order of the add calls matters.
     */
    private void initPopupViews() {
        initTabs();

        popupViews = new ArrayList<>();

        final View professionView = View.inflate(getContext(), R.layout.test_profession, null);

        ListView lvProfession = (ListView) professionView.findViewById(R.id.lv_profession);
        final List<String> profession = new ArrayList<>();
        // "全部" sits at position 0 and "重选专业" last, with the subjects in between. So list position
        // p maps to subjectList.get(p - 1).
        profession.add("全部");
        if (subjectList != null) {
            for (int i = 0; i < subjectList.size(); i++) {
                profession.add(subjectList.get(i).getSubjectName());
            }
        }
        profession.add("重选专业");
        final SubjectListAdapter subjectListAdapter = new SubjectListAdapter(getContext(), profession);
        lvProfession.setAdapter(subjectListAdapter);
        lvProfession.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subjectListAdapter.setCheck(position);

                // "全部" goes back to the subject id stored in preferences.
                if (position == 0) {
                    subjectId = Integer.parseInt(SPCacheUtils.getString(getContext(), "subjectid"));
                } else if (position == profession.size() - 1) {
                    testExtractClass = new TestExtractClass();
                    testExtractClass.getNetTestInfo("0", getContext(), TestListFragment.this);
                    SPCacheUtils.putBoolean(getContext(), "test_qiehuan", false);

                } else {
                    // Example: position 2 picks subjectList.get(1).
                    subjectId = subjectList.get(position - 1).getSubjectId();
                }
                refreshType = TYPE_NORMAL;
                refreshData();
            }
        });
        popupViews.add(0, professionView);
        //获取筛选界面
        View view = View.inflate(getContext(), R.layout.dropdown_menu_screen, null);

        TextView btn_clear = (TextView) view.findViewById(R.id.btn_clear);

        TextView btn_determine = (TextView) view.findViewById(R.id.btn_determine);
        TagFlowLayout tfl_type = (TagFlowLayout) view.findViewById(R.id.tfl_type);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tfl_price = (TagFlowLayout) view.findViewById(R.id.tfl_price);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        tv_status.setVisibility(View.GONE);
        TagFlowLayout tfl_status = (TagFlowLayout) view.findViewById(R.id.tfl_status);
        tfl_status.setVisibility(View.GONE);
        TextView tv_teacher = (TextView) view.findViewById(R.id.tv_teacher);
        TagFlowLayout tfl_teacher = (TagFlowLayout) view.findViewById(R.id.tfl_teacher);
        final List<String> typeList = new ArrayList<>();

        // Tag position i corresponds to sellTypeList entry i, and the type select listener relies
        // on that.
        for (int i = 0; i < sellTypeList.size(); i++) {
            typeList.add(sellTypeList.get(i).get(1));
        }
        typeAdapter = new ConditionAdapter(getContext(), typeList);
        tfl_type.setAdapter(typeAdapter);
        // Selects the tag matching the sellType argument, and shows the paper-type row only for
        // "examPaper".
        setTypeCheck();
        tfl_type.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> iterator = selectPosSet.iterator();
                // Only the first selected position is read. Tapping a tag only updates fields;
                // nothing is requested until the confirm button is pressed.
                if (iterator.hasNext()) {
                    int i = iterator.next();
                    sellType = sellTypeList.get(i).get(0);
                    // The paper-type row is shown only for "examPaper". Any other type resets type
                    // to 0 and hides the row.
                    if (TextUtils.equals(sellType, "examPaper")) {
                        if (paperTypeAdapter != null) {
                            paperTypeAdapter.notifyDataChanged();
                        }
                        tv_price.setVisibility(View.VISIBLE);
                        tfl_price.setVisibility(View.VISIBLE);
                    } else {
                        type = 0;
                        tv_price.setVisibility(View.GONE);
                        tfl_price.setVisibility(View.GONE);
                    }
                } else {
                    sellType = "";
                    type = 0;
                    tv_price.setVisibility(View.GONE);
                    tfl_price.setVisibility(View.GONE);
                }
            }
        });
        final TagFlowLayout tfl_member = (TagFlowLayout) view.findViewById(R.id.tfl_member);
        TextView tv_member = (TextView) view.findViewById(R.id.tv_member);
        // With no member types, the member label and tags are hidden and memberTypeId stays at its
        // current value.
        if (memberTypeList != null && memberTypeList.size() > 0) {
            List<String> memberList = new ArrayList<>();
            memberList.add("全部");
            for (int i = 0; i < memberTypeList.size(); i++) {
                memberList.add(memberTypeList.get(i).getTitle());
            }
            final ConditionAdapter memberAdapter = new ConditionAdapter(getContext(), memberList);
            tfl_member.setAdapter(memberAdapter);
            // Starts with "全部" selected, matching memberTypeId 0.
            memberAdapter.setSelectedList(new int[]{0});

            tfl_member.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    int i = 0;
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    if (iterator.hasNext()) {
                        i = iterator.next();
                    }
                    // The positions are offset by "全部". Example: position 0 gives 0, and position
                    // 2 gives memberTypeList.get(1).getId().
                    if (i > 0) {
                        memberTypeId = memberTypeList.get(i - 1).getId();
                    } else {
                        memberTypeId = 0;
                    }

                }
            });
        } else {
            tfl_member.setVisibility(View.GONE);
            tv_member.setVisibility(View.GONE);
        }
        // The price label and tags are reused as the paper-type row. Its visibility follows
        // sellType.
        tv_price.setText("试卷");
        final List<String> paperTypeNameList = new ArrayList<>();
        if (paperTypeList != null) {
            for (int i = 0; i < paperTypeList.size(); i++) {
                paperTypeNameList.add(paperTypeList.get(i).getTitle());
            }
        }

        paperTypeAdapter = new ConditionAdapter(getContext(), paperTypeNameList);
        tfl_price.setAdapter(paperTypeAdapter);
        tfl_price.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> iterator = selectPosSet.iterator();
                if (iterator.hasNext()) {
                    int i = iterator.next();
                    // Tag i corresponds to paperTypeList entry i, because the names were built in
                    // that order.
                    type = paperTypeList.get(i).getId();
                } else {
                    type = 0;
                }
            }
        });
        // The teacher row is reused as the price row, with three fixed tags.
        tv_teacher.setText("价格");
        final List<String> priceList = new ArrayList<>();
        priceList.add("免费");
        priceList.add("收费");
        priceList.add("可砍价");

        final ConditionAdapter priceAdapter = new ConditionAdapter(getContext(), priceList);
        tfl_teacher.setAdapter(priceAdapter);
        tfl_teacher.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // -1 means no tag is selected. It falls to the default branch, which sets isFree
                // back to the initial "" (no price filter).
                int i = -1;
                Iterator<Integer> iterator = selectPosSet.iterator();
                if (iterator.hasNext()) {
                    i = iterator.next();
                }
                // Position 0 means free, 1 means paid, and 2 means paid and bargainable.
                switch (i) {
                    case 0:
                        isFree = "true";
                        isBargain = false;
                        break;
                    case 1:
                        isFree = "false";
                        isBargain = false;
                        break;
                    case 2:
                        isFree = "false";
                        isBargain = true;
                        break;
                    default:
                        isFree = "";
                        isBargain = false;
                }
            }
        });

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike tag taps, "clear" applies at once. It re-renders the tags and resets
                // every filter field to its initial value. setTypeCheck then sees sellType "" and
                // clears the type selection and the paper row, and the list reloads.
                typeAdapter.notifyDataChanged();
                paperTypeAdapter.notifyDataChanged();
                priceAdapter.notifyDataChanged();
                if (tfl_member.getAdapter() != null) {
                    // Resets the member row to "全部", matching memberTypeId 0 set below.
                    tfl_member.getAdapter().setSelectedList(0);
                }
                sellType = "";
                type = 0;
                memberTypeId = 0;
                isFree = "";
                isBargain = false;
                setTypeCheck();
                refreshType = TYPE_NORMAL;
                refreshData();
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever the filter tags have stored in the fields since the last reload.
                refreshType = TYPE_NORMAL;
                refreshData();
            }
        });
        popupViews.add(1, view);
        //获取排序
        View sortView = View.inflate(getContext(), R.layout.item_course_sort, null);
        ListView lvSort = (ListView) sortView.findViewById(R.id.mLvSort);
        final List<String> sortList = new ArrayList<>();
        sortList.add("时间降序");
        sortList.add("时间升序");
        sortList.add("价格降序");
        sortList.add("价格升序");
        sortList.add("热度降序");
        sortList.add("热度升序");
        final SortAdapter sortAdapter = new SortAdapter(getContext(), sortList);
        lvSort.setAdapter(sortAdapter);
        // -1 leaves no sort item checked at first, matching order "".
        sortAdapter.setCheck(-1);
        lvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setCheck(position);
                // Each list position maps to a fixed server sort code; "价格降序" at position 2, for
                // example, sends "DESCENDING". A sort choice reloads at once.
                switch (position) {
                    case 0:
                        order = "NEW";
                        break;
                    case 1:
                        order = "ascNew";
                        break;
                    case 2:
                        order = "DESCENDING";
                        break;
                    case 3:
                        order = "ASCENDING";
                        break;
                    case 4:
                        order = "FOLLOW";
                        break;
                    case 5:
                        order = "ascFollow";
                        break;
                    default:
                        order = "";
                }
                refreshType = TYPE_NORMAL;
                refreshData();
            }
        });

        popupViews.add(2, sortView);

        // The three tab titles are paired with the three popups, with contentView shown under the
        // tabs.
        dropDownMenu.setDropDownMenu(tabList, popupViews, contentView);

        isInitPopup = true;
    }

    private void initTabs() {
        tabList = new ArrayList<>();
        tabList.add("考试专业");
        tabList.add("筛选条件");
        tabList.add("排序");
    }

    /**
     * Selects the type tag matching sellType, using fixed positions 0–3, and shows the paper-type
     * row only for "examPaper". Those positions have to line up with the order of the sellTypeList
     * entries the tags were built from. Any other value, including "", clears the selection.
     */
    private void setTypeCheck() {
        if (typeAdapter != null) {
            if (TextUtils.equals(sellType, "examPaper")) {
                tv_price.setVisibility(View.VISIBLE);
                tfl_price.setVisibility(View.VISIBLE);
                typeAdapter.setSelectedList(new int[]{0});
            } else if (TextUtils.equals(sellType, "practiceQuestion")) {
                tv_price.setVisibility(View.GONE);
                tfl_price.setVisibility(View.GONE);
                typeAdapter.setSelectedList(new int[]{1});
            } else if (TextUtils.equals(sellType, "passThrough")) {
                tv_price.setVisibility(View.GONE);
                tfl_price.setVisibility(View.GONE);
                typeAdapter.setSelectedList(new int[]{2});
            } else if (TextUtils.equals(sellType, "examPackage")) {
                tv_price.setVisibility(View.GONE);
                tfl_price.setVisibility(View.GONE);
                typeAdapter.setSelectedList(new int[]{3});
            } else {
                tv_price.setVisibility(View.GONE);
                tfl_price.setVisibility(View.GONE);
                typeAdapter.setSelectedList();
            }
        }
    }

    /**
     * The shared reload used by pull-to-refresh, subject picks, clear, confirm and sort. It
     * returns to page 1, empties the rows before the response arrives and closes any open popup.
     */
    private void refreshData() {
        currentPage = 1;
        testList.clear();
        testListAdapter.notifyDataSetChanged();
        dropDownMenu.closeMenu();
        mPresenter.getNetData(subjectId, currentPage, isFree, order, isBargain, sellType, type, memberTypeId);
    }

    @Override
    public void refreshComplete() {
        // Guards calls that arrive before initContentView has created the layout.
        if (easylayout == null) {
            return;
        }
        // TYPE_NORMAL requests were not started by a swipe, so no spinner needs ending.
        if (refreshType == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (refreshType == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }


    @Override
    public void showProgressDialog() {
        // The dialog is created in initData, so calls before that are ignored.
        if (progressDialog != null) {
            Utils.showProgressDialog(progressDialog);
        }
    }

    @Override
    public void exitProgressDialog() {
        if (progressDialog != null) {
            Utils.exitProgressDialog(progressDialog);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // When Constants.ID is positive, the tapped row's id opens the details screen; otherwise
        // SearchSchoolInActivity opens with no extras.
        if (Constants.ID > 0) {
            intent.setClass(getContext(), TestDetailsActivity.class);

            intent.putExtra("memberPaperId", testList.get(position).getId());
        } else {
            intent.setClass(getContext(), SearchSchoolInActivity.class);
        }
        startActivity(intent);
    }


    /**
     * 获取考试数据
     *
     * @param json 接口返回的考试专业数据
     */
    @Override
    public void NetTestInfo(String json) {
        // Parses the response to the "重选专业" request. The chooser dialog is shown only while
        // "test_qiehuan" is false, and the subject list listener clears it just before the
        // request. testExtractClass was created by that same listener.
        Gson gson = new Gson();
        TestFragmnetEntity info = gson.fromJson(json, TestFragmnetEntity.class);
        List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList = info.getEntity().getExamSubjectList();
        if (!SPCacheUtils.getBoolean(getContext(), "test_qiehuan")) {
            testExtractClass.TestDialog(getContext(), examSubjectList, this);
        }
    }

    @Override
    public void TestDialogCallBack(int subjectId) {
        // After a subject is chosen in the dialog, this screen is left and a "刷新" event is posted
        // on the default EventBus.
        getActivity().onBackPressed();
        EventBus.getDefault().post(new MessageEvent("刷新", "r"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views here so that they exist before initData uses them. The
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the search click listener. Any later use of those
        // fields sees null.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_srarch)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("search", "test");
        getContext().startActivity(intent);
    }
}
