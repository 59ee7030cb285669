/*
 * Presenter for a course list screen with two jobs. It sends a POST with the chosen filters to
 * /webapp/cou/list and hands the result or the error to the view. It also builds the three
 * drop-down panels (subject, filters, sort), and each selection there is passed to the view
 * through a callback, so the view holds the filter values and starts the next fetch. Frist must
 * run before getDataNet, because that is where courseInterface is created. Within choiceMenu, the
 * fields sellType and subjectList are shared between listeners: sellType lets refreshType restore
 * the type row, and subjectList keeps the sub-subject tags and their click handler indexing the
 * same list.
 */
package brasaro.brasaro.fragment.main.course;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import brasaro.brasaro.R;
import brasaro.brasaro.adapter.ConditionAdapter;
import brasaro.brasaro.adapter.SortAdapter;
import brasaro.brasaro.adapter.SubjectListAdapter;
import brasaro.brasaro.entity.CourseEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.DropDownMenu;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CoursePresenter extends BasePresenterImpl<CourseContract.View> implements CourseContract.Presenter{

    /**
     * Null until Frist runs; getDataNet dereferences it directly, so Frist has to be called first.
     */
    CourseInterface courseInterface;

    /**
     * Sub-subjects of the parent last picked in the subject list. The click handler replaces it,
     * and both the tag adapter and the tag click listener read it, so a tag position always
     * indexes this list.
     */
    private List<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean> subjectList;
    private List<CourseEntity.EntityBean.MemberTypeListBean> memberTypeList;
    /**
     * Rebuilt on every choiceMenu call; the order of tab titles here must match the order of
     * panels in popupViews.
     */
    private List<String> tabs;
    private List<View> popupViews;
    private View screenView;

    private ConditionAdapter typeAdapter;
    private ConditionAdapter statusAdapter;
    /**
     * Stays null when there are no member types, which is why the clear button checks it before
     * use.
     */
    private ConditionAdapter memberAdapter;
    /**
     * Last chosen course type as the server value ("COURSE", "LIVE" or "PACKAGE"); an empty string
     * means no type filter. It survives between choiceMenu calls, so refreshType can reselect the
     * type tag.
     */
    private String sellType = "";

    @Override
    public void Frist() {
        // Builds the Retrofit proxy whose getDataNet method issues the list request.
        courseInterface = RetrofitManager.getInstace().create(CourseInterface.class);
    }

    private interface CourseInterface{
        @POST("/webapp/cou/list")
        Observable<CourseEntity> getDataNet(@QueryMap HashMap<String, String> map);
    }

    /**
     * Holds the latest request so detachView can cancel it; each new call overwrites it.
     */
    private Subscription getDataNetSubscription;

    /**
     * 课程页数据
     * @param pageNum
     * @param bargain  可砍价
     * @param free  免费
     * @param order  排序
     * @param audition  试听
     * @param liveing  正在直播
     * @param notStart  即将开始
     * @param subjectId  科目Id
     * @param sellType  类型
     * @param memberId  会员类型Id
     * @param keyWord  课程搜索关键字
     * @param teacherId  课程老师筛选
     */
    @Override
    public void getDataNet(String pageNum, String bargain, String free, String order, boolean audition, boolean liveing, boolean notStart, int subjectId, String sellType, int memberId, String keyWord, int teacherId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("currentPage", String.valueOf(pageNum));
        // Page size is fixed at 10 per request; currentPage comes from the caller unchanged.
        map.put("pageSize", String.valueOf(10));
        map.put("isBargainIng",bargain);
        map.put("isFree",free);
        map.put("order",order);
        map.put("queryAudition",String.valueOf(audition));
        map.put("isLiveing",String.valueOf(liveing));
        map.put("queryNotStarted",String.valueOf(notStart));
        Log.e("TAG", "getDataNet: subjectId="+subjectId +"  sellType="+sellType +"  memberTypeId="+ memberId+"  courseName="+keyWord+ "  teacherId="+teacherId);
        // Optional filters are added only when set: a value of 0 or less, or an empty string,
        // leaves the key out. For example, subjectId 0 sends no subjectId, which means no subject
        // filter.
        if(subjectId>0){
            map.put("subjectId",String.valueOf(subjectId));
        }
        if(!TextUtils.isEmpty(sellType)){
            map.put("sellType",sellType);
        }
        if(memberId>0){
            map.put("memberTypeId",String.valueOf(memberId));
        }
        if(!TextUtils.isEmpty(keyWord)){
            map.put("courseName",keyWord);
        }
        if(teacherId>0){
            map.put("teacherId",String.valueOf(teacherId));
        }

        // onNext passes the entity to the view's onResponse; onError reports the message to the
        // view when one is attached, but shows the toast even when no view is attached.
        getDataNetSubscription = observe(courseInterface.getDataNet(map)).subscribe(new Observer<CourseEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mView!=null) {
                    mView.onError(e.getLocalizedMessage());
                }
                Utils.setToast(e.toString());
            }

            @Override
            public void onNext(CourseEntity courseEntity) {
                if (mView!=null) {
                    mView.onResponse(courseEntity);
                }
            }
        });
    }


    @Override
    public void choiceMenu(final Context context, final DropDownMenu dropDownMenu, View menuView, final List<CourseEntity.EntityBean.ParentSubjectListBean> parentSubjectList, final List<CourseEntity.EntityBean.MemberTypeListBean> memberTypeList, final List<CourseEntity.EntityBean.TeacherListBean> teacherList){
        // Builds the three panels in tab order: subject list and tags at index 0, filter screen at
        // index 1, sort list at index 2.
        initTabs();
        popupViews = new ArrayList<>();
        View courseView = View.inflate(context, R.layout.item_course_professional,null);
        TextView tv_all_course = courseView.findViewById(R.id.tv_all_course);
        ListView mLvCourse = courseView.findViewById(R.id.mLvCourse);
        tv_all_course.setVisibility(View.GONE);
        final TagFlowLayout mLvCourse_son = courseView.findViewById(R.id.mLvCourse_son);
        // Entry 0 is "全部" (all), so list position p stands for parentSubjectList[p - 1].
        List<String> courseList = new ArrayList<>();
        courseList.add("全部");
        for (int i = 0; i < parentSubjectList.size(); i++) {
            courseList.add(parentSubjectList.get(i).getSubjectName());
        }
        final SubjectListAdapter subjectListAdapter = new SubjectListAdapter(context,courseList);
        mLvCourse.setAdapter(subjectListAdapter);
        mLvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subjectListAdapter.setCheck(position);

                // Position 0 goes to the view's allMenu. subjectList is cleared so no sub-tags of
                // the previous parent remain.
                if (position == 0) {

                    mView.allMenu();
                    subjectList = new ArrayList<>();

                } else {
                    // Skips the leading "全部" entry: position 2, for example, picks
                    // parentSubjectList[1].
                    subjectList = parentSubjectList.get(position - 1).getSubjectList();

                }
                // A new TagAdapter is set on each click; getView reads the field subjectList,
                // which at that moment is the same list the adapter was built from.
                mLvCourse_son.setAdapter(new TagAdapter(subjectList) {
                    @Override
                    public View getView(FlowLayout parent, int position, Object o) {
                        TextView tv = (TextView) View.inflate(context,R.layout.tv,null);
                        tv.setText(subjectList.get(position).getSubjectName());
                        return tv;
                    }
                });
            }
        });

        mLvCourse_son.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Passes the tag position together with the current subjectList so the view can
                // resolve which sub-subject was tapped.
                mView.lossLayout(position,subjectList);
                return true;
            }
        });
        popupViews.add(0, courseView);

        screenView = View.inflate(context,R.layout.dropdown_menu_screen,null);

        final List<String> statusList = new ArrayList<>();

        TagFlowLayout tfl_type = screenView.findViewById(R.id.tfl_type);
        List<String> type = new ArrayList<>();
        type.add("录播课程");
        type.add("直播课程");
        type.add("课程套餐");
        typeAdapter = new ConditionAdapter(context, type);
        tfl_type.setAdapter(typeAdapter);
        // Reselects the type tag that matches sellType from an earlier session; with an empty
        // sellType nothing is selected.
        refreshType();
        tfl_type.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("TAG", "onSelected: "+selectPosSet.toString() );
                Iterator<Integer> iterator = selectPosSet.iterator();
                // -1 marks "nothing selected" after a deselect. Only the first element is read, on
                // the assumption that this row allows a single choice.
                int index = -1;
                if(iterator.hasNext()){
                    index=iterator.next();
                }
                statusList.clear();
                // Recorded courses (0) and packages (2) only offer the "可试听" status. Live courses
                // (1), and no type at all (-1), offer all three statuses.
                if(index == 0 || index == 2){
                    statusList.add("可试听");
                }else{
                    statusList.add("可试听");
                    statusList.add("正在直播");
                    statusList.add("即将开始");
                }

                // Maps the tag index to the server sellType, stores it for refreshType and tells
                // the view; -1 maps to "".
                switch (index){
                    case 0:
                        sellType = "COURSE";
                        mView.onSellType("COURSE");
                        break;
                    case 1:
                        sellType = "LIVE";
                        mView.onSellType("LIVE");
                        break;
                    case 2:
                        sellType = "PACKAGE";
                        mView.onSellType("PACKAGE");
                        break;
                    default:
                        sellType = "";
                        mView.onSellType("");
                        break;
                }

                statusAdapter.notifyDataChanged();
            }
        });

        TagFlowLayout tfl_member = screenView.findViewById(R.id.tfl_member);
        TextView tv_member = screenView.findViewById(R.id.tv_member);
        // The member row is shown only when there are member types; otherwise both the row and its
        // label are hidden and memberAdapter stays null.
        if(null!=memberTypeList && memberTypeList.size()>0){
            List<String> member = new ArrayList<>();
            member.add("全部");
            for (int i = 0; i < memberTypeList.size(); i++) {
                member.add(memberTypeList.get(i).getTitle());
            }
            memberAdapter = new ConditionAdapter(context,member);
            tfl_member.setAdapter(memberAdapter);
            // Preselects "全部" so the row starts as no member filter.
            memberAdapter.setSelectedList(0);
            tfl_member.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    // Defaults to 0 rather than -1, so deselecting behaves like picking "全部" and
                    // sends id 0. A position p > 0 maps to memberTypeList[p - 1].
                    int index = 0;
                    if(iterator.hasNext()){
                        index=iterator.next();
                    }
                    if(index>0){
                        mView.onMemberTypeId(memberTypeList.get(index-1).getId());
                    }else{
                        mView.onMemberTypeId(0);
                    }
                }
            });
        }else{
            tfl_member.setVisibility(View.GONE);
            tv_member.setVisibility(View.GONE);
        }

        TagFlowLayout tfl_price = screenView.findViewById(R.id.tfl_price);
        List<String> price = new ArrayList<>();
        price.add("免费");
        price.add("可砍价");
        final ConditionAdapter priceAdapter = new ConditionAdapter(context,price);
        tfl_price.setAdapter(priceAdapter);
        tfl_price.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> iterator = selectPosSet.iterator();
                // Free and bargain are exclusive: picking one sets the other false, and no
                // selection (-1) sets both false.
                int index= -1;
                if (iterator.hasNext()) {
                    index = iterator.next();
                }
                switch (index) {
                    case 0:
                        mView.onIsFree("true");
                        mView.onIsBargainIng("false");
                        break;
                    case 1:
                        mView.onIsFree("false");
                        mView.onIsBargainIng("true");
                        break;
                    default:
                        mView.onIsFree("false");
                        mView.onIsBargainIng("false");
                        break;
                }

            }
        });

        TagFlowLayout tfl_status = screenView.findViewById(R.id.tfl_status);
        // Starts with all three statuses; the type listener may later shrink the list to one.
        statusList.add("可试听");
        statusList.add("正在直播");
        statusList.add("即将开始");
        statusAdapter = new ConditionAdapter(context,statusList);
        tfl_status.setAdapter(statusAdapter);
        tfl_status.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Multi-select row: each fixed position 0, 1 and 2 sets its own flag, and any
                // position not in the set turns its flag off. With the one-item list, only
                // position 0 can appear.
                if (selectPosSet.contains(0)) {
                    mView.onQueryAudition(true);
                } else {
                    mView.onQueryAudition(false);
                }
                if (selectPosSet.contains(1)) {
                    mView.onIsLiveing(true);
                } else {
                    mView.onIsLiveing(false);
                }
                if (selectPosSet.contains(2)) {
                    mView.onQueryNotStarted(true);
                } else {
                    mView.onQueryNotStarted(false);
                }

            }
        });

        TagFlowLayout tfl_teacher = screenView.findViewById(R.id.tfl_teacher);
        List<String> teacher = new ArrayList<>();
        // Teacher tags follow teacherList order, so a tag position indexes teacherList directly.
        // When teacherList is null or empty, the row has no tags.
        if(null!= teacherList && teacherList.size()>0) {
            for (int i = 0; i < teacherList.size(); i++) {
                teacher.add(teacherList.get(i).getName());
            }
        }
        final ConditionAdapter teacherAdapter = new ConditionAdapter(context,teacher);
        tfl_teacher.setAdapter(teacherAdapter);
        tfl_teacher.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> iterator = selectPosSet.iterator();
                // An empty selection sends teacher id 0, meaning no teacher filter.
                if(iterator.hasNext()){
                    mView.onTeacherId(teacherList.get(iterator.next()).getId());
                }else{
                    mView.onTeacherId(0);
                }
            }
        });

        Button btn_clear = screenView.findViewById(R.id.btn_clear);
        Button btn_determine = screenView.findViewById(R.id.btn_determine);

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layouts are refreshed first, then every filter is reset on the view
                // side. refreshType runs last, after sellType is emptied, so the type row ends
                // with nothing selected.
                typeAdapter.notifyDataChanged();
                priceAdapter.notifyDataChanged();
                // The type is being cleared, so the status row goes back to its full three-item
                // list.
                statusList.clear();
                statusList.add("可试听");
                statusList.add("正在直播");
                statusList.add("即将开始");
                statusAdapter.notifyDataChanged();
                if (memberAdapter != null) {
                    memberAdapter.notifyDataChanged();
                }
                teacherAdapter.notifyDataChanged();

                // sellType is emptied before refreshType runs, so refreshType calls
                // setSelectedList with no arguments and clears the type row.
                sellType = "";
                mView.onSellType("");
                mView.onIsFree("false");
                mView.onIsBargainIng("false");
                mView.onQueryAudition(false);
                mView.onIsLiveing(false);
                mView.onQueryNotStarted(false);
                mView.onMemberTypeId(0);
                mView.onTeacherId(0);
                refreshType();
            }
        });

        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filter changes only update the view's values; this button tells the view to
                // apply them.
                mView.onBtnDetermine();
            }
        });
        // Inserted at index 1, right after the subject panel added at 0.
        popupViews.add(1, screenView);
        //创建第三个菜单
        View sortView = View.inflate(context, R.layout.item_course_sort,null);
        ListView mLvSort = sortView.findViewById(R.id.mLvSort);
        final List<String> sortList = new ArrayList<>();
        sortList.add("综合排序");
        sortList.add("最新课程");
        sortList.add("热门课程");
        sortList.add("价格从低到高");
        sortList.add("价格从高到低");
        final SortAdapter sortAdapter = new SortAdapter(context,sortList);
        mLvSort.setAdapter(sortAdapter);
        mLvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the five fixed list positions to server order keys; the list has exactly
                // five entries, so every tap hits a case.
                sortAdapter.setCheck(position);
                switch (position) {
                    case 0:
                        mView.onOrder("BYGONE");
                        break;
                    case 1:
                        mView.onOrder("NEW");
                        break;
                    case 2:
                        mView.onOrder("FOLLOW");
                        break;
                    case 3:
                        mView.onOrder("ASCENDING");
                        break;
                    case 4:
                        mView.onOrder("DESCENDING");
                        break;
                }
                // Unlike the filter panel, a sort choice fetches right away, without waiting for a
                // confirm button.
                mView.onNetOrderData();

            }
        });
        // Appended as the third panel, matching the "排序" tab.
        popupViews.add(sortView);

        // With no menu, the panels are still built but never attached to anything.
        if(null!=dropDownMenu) {
            dropDownMenu.setDropDownMenu(tabs, popupViews, menuView);
        }
    }

    /**
     * Tab titles for the subject, filter and sort panels, in popupViews order.
     */
    private void initTabs() {
        tabs = new ArrayList<>();
        tabs.add("课程专业");
        tabs.add("筛选条件");
        tabs.add("排序");
    }


    /**
     * Shows sellType in the type row. Any other value, including "", clears the selection. It
     * needs typeAdapter, so it works only after choiceMenu has created it.
     */
    private void refreshType(){
        if(sellType.equals("COURSE")){
            typeAdapter.setSelectedList(0);
        }else if(sellType.equals("LIVE")){
            typeAdapter.setSelectedList(1);
        }else if(sellType.equals("PACKAGE")){
            typeAdapter.setSelectedList(2);
        }else{
            typeAdapter.setSelectedList();
        }
    }

    /**
     * Cancels the pending list request so no response reaches the presenter after detach; only the
     * most recent subscription is tracked.
     */
    @Override
    public void detachView() {
        super.detachView();
        if(null!=getDataNetSubscription && !getDataNetSubscription.isUnsubscribed()){
            getDataNetSubscription.unsubscribe();
        }
    }
}
