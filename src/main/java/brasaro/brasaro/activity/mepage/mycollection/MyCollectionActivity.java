/*
 * Shows the user's collected items one category at a time, paging them in from the presenter and
 * letting the user switch category from a popup menu under the toolbar. initData sets up the
 * toolbar and EventBus, then easyData builds the list and sends the first request. Every request
 * (first load, pull-to-refresh, load-more, menu switch, refresh event) sets currentPage and state
 * before calling getNetData. The presenter answers through onResponse or onError, which read state
 * to close the right indicator and to undo a failed load-more page. Row clicks branch on each
 * entry's lowercased sellType to cancel a favorite or open a detail screen.
 */
package brasaro.brasaro.activity.mepage.mycollection;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.kpointdetails.KpointDetailsActivity;
import brasaro.brasaro.adapter.CollectionAdapter;
import brasaro.brasaro.entity.MeCollectionEntity;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.test.activity.questioninfo.QuestionInfoActivity;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.test.extract.TestExtractClass;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.PopupWindowUtils;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionActivity extends MVPBaseActivity<MyCollectionContract.View,MyCollectionPresenter> implements View.OnClickListener ,BaseQuickAdapter.OnItemChildClickListener,MyCollectionContract.View{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    @BindView(R.id.layerImage_menu)
    ImageView layerImageMenu;
    @BindView(R.id.muen_toolbar)
    Toolbar muenToolbar;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * The adapter is built over favoriteList, so clearing the list and notifying empties the
     * screen, and onItemChildClick indexes this list by adapter position.
     */
    private CollectionAdapter collectionAdapter;
    private List<MeCollectionEntity.EntityBean.FavoriteListBean> favoriteList;
    /**
     * These menu fields are looked up again each time the popup is inflated in
     * popupWindowMenuViewId, so they point at the views of the most recent menu.
     */
    private TextView idCourseMenu;//课程
    private TextView idExaminationMenu;//试卷
    private TextView idLineClassMenu;//课程
    private TextView idLineCourseMenu;//课件
    private TextView idLineExamPackageMenu;//考试套餐
    private TextView idLinePackageMenu;//套餐
    private TextView idLiveMenu;//直播
    private TextView idPracticeMenu;//练习题库
    private TextView idQuestionsMenu;//试题
    private TextView idTestMenu;//习题
    private TextView idToConfirmMenu;//闯关
    //滑动加载
    private final int STATE_NORMAL = 1;
    /**
     * state records which kind of request is in flight. NORMAL covers the first load, a type
     * switch and the refresh event. onResponse and onError read it to decide whether to call
     * refreshComplete or loadMoreComplete and whether to step currentPage back.
     */
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    private int state = STATE_NORMAL;
    /**
     * Set from each successful response's total page count; it starts at 0, so load-more sends
     * nothing until a first page has arrived.
     */
    private int totalPager;
    /**
     * Category sent with every request. It starts as "course", matching the "录播" label set in
     * initData; onClick replaces it and onResponse picks the empty-state text from it.
     */
    private String type ="course";
    //分页 1 ，每次往上加1；
    private int currentPage = 1;
    /**
     * A new PopupWindow is created each time the menu opens. onClick dismisses it without a null
     * check, which holds because onClick is only registered on views inside that popup.
     */
    private PopupWindow popupWindow;
    /**
     * Shown by every getNetData call and closed in both onResponse and onError.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initData() {
        //初始化数据
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("我的收藏");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("录播");
        progressDialog = new ProgressDialog(this);
        // The toolbar has to be installed as the action bar before getSupportActionBar is called,
        // so that hiding the title acts on this toolbar.
        setSupportActionBar(muenToolbar);
        //去除标题.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //注册事件总线
        EventBus.getDefault().register(this);

        // Runs after progressDialog is created, because the first getNetData inside easyData shows
        // that dialog.
        easyData();//加载数据
    }


    /**
     * Called once from initData. It creates the list and adapter, sends the first page request
     * while state is still NORMAL, then wires pull-to-refresh, load-more and row clicks.
     */
    private void easyData() {
        favoriteList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        collectionAdapter = new CollectionAdapter(favoriteList);
        rv_content.setAdapter(collectionAdapter);

        getNetData();//进行网络请求

        //加载更多  和刷新
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Requests only while pages remain. With totalPager 3, load-more fetches pages 2
                // and 3, and at currentPage 3 nothing is sent; a response with isLast set also
                // switches load-more off.
                if(currentPage<totalPager){
                    //加载更多
                    currentPage++;
                    state = STATE_LOADMORE;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                //刷新
                currentPage = 1;
                state = STATE_REFRESH;
                // The list must be emptied before the request because onResponse only appends;
                // otherwise page 1 would be added after the rows already on screen.
                favoriteList.clear();
                collectionAdapter.notifyDataSetChanged();
                getNetData();
            }
        });
        collectionAdapter.setOnItemChildClickListener(this);
    }

    /**
     * The presenter receives the current type and the page number as a string, for example "1",
     * and replies through onResponse or onError.
     */
    private void getNetData() {
        Utils.showProgressDialog(progressDialog);
        mPresenter.getNetData(this,type,String.valueOf(currentPage));
    }

    /**
     * Each popup menu item sets the toolbar label and the request type, then the shared tail below
     * starts over from page 1 for that type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_examination_menu://试卷
                tvTitleRight.setText("试卷");
                type = "examPaper";
                break;
            case R.id.id_live_menu://直播
                tvTitleRight.setText("直播");
                type = "live";
                break;
            case R.id.id_course_menu://录播
                tvTitleRight.setText("录播");
                type = "course";
                break;
            case R.id.id_line_package_menu://套餐
                tvTitleRight.setText("套餐");
                type = "package";
                break;
            case R.id.id_questions_menu://试题
                tvTitleRight.setText("试题");
                type = "question";
                break;
            case R.id.id_practice_menu://练习题库
                tvTitleRight.setText("练习题库");
                type = "practiceQuestion";
                break;
            case R.id.id_line_exam_package_menu://考试套餐
                tvTitleRight.setText("考试套餐");
                type = "examPackage";
                break;
            case R.id.id_to_confirm_menu://闯关
                tvTitleRight.setText("闯关");
                type = "passThrough";
                break;
        }
        // Any menu choice resets to page 1 with NORMAL state, empties the list, closes the popup
        // and requests again. NORMAL means the response calls neither refreshComplete nor
        // loadMoreComplete.
        state = STATE_NORMAL;
        currentPage = 1;
        favoriteList.clear();
        collectionAdapter.notifyDataSetChanged();
        popupWindow.dismiss();
        getNetData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Lowercasing makes the checks below match whatever case the server sends, so "COURSE" and
        // "course" both count as a course.
        String sellType = favoriteList.get(position).getSellType().toLowerCase();
        Intent intent = new Intent();
        switch (view.getId()){
            // Questions are cancelled by entry id, while course, live and package use courseId;
            // every other sellType goes through TestExtractClass. The row is not removed here, and
            // the list changes only when a new request runs.
            case R.id.tv_cancel_collection:
                //取消收藏
                if(TextUtils.equals(sellType,"question")){
                    mPresenter.cancelCollection(this,String.valueOf(favoriteList.get(position).getId()));
                }else if(TextUtils.equals(sellType,"course")||TextUtils.equals(sellType,"live")||TextUtils.equals(sellType,"package")){
                    mPresenter.cancelCourseCollection(String.valueOf(favoriteList.get(position).getCourseId()));
                }else {
                    new TestExtractClass().TestNoCollection(this,favoriteList.get(position).getCourseId(),null);
                }
                break;
            // A question opens QuestionInfoActivity with its id as a String extra. Any other
            // sellType is treated as a paper and opens TestDetailsActivity with courseId as an int
            // extra.
            case R.id.rl_test_favorites:
                //查看试题
                if(TextUtils.equals(sellType,"question")){
                    int questionId = favoriteList.get(position).getId();
                    intent.setClass(this,QuestionInfoActivity.class);
                    intent.putExtra("qstId",""+questionId);
                    startActivity(intent);
                }else {
                    //试卷
                    int courseId = favoriteList.get(position).getCourseId();
                    intent.setClass(this, TestDetailsActivity.class);
                    intent.putExtra("memberPaperId", courseId);
                    startActivity(intent);
                }
                break;

                // Course and package open with key_zhibo 0, and live opens CourseDetailsActivity
                // with key_zhibo 1; each passes courseId as a string under key_free. Any other
                // sellType does nothing.
                case R.id.ll_course:
                    //商品详情界面
                    if(TextUtils.equals(sellType,"COURSE".toLowerCase())){
                        //课程
                        intent.setClass(this,CourseDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_zhibo",0);
                        bundle.putString("key_free",String.valueOf(favoriteList.get(position).getCourseId()));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else if (TextUtils.equals(sellType,"PACKAGE".toLowerCase())){
                        //套餐
                        intent.setClass(this, KpointDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_zhibo",0);
                        bundle.putString("key_free",String.valueOf(favoriteList.get(position).getCourseId()));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else if (TextUtils.equals(sellType,"LIVE".toLowerCase())){
                        //直播 跳转到商品界面
                        intent.setClass(this, CourseDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_free",String.valueOf(favoriteList.get(position).getCourseId()));
                        bundle.putInt("key_zhibo",1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
        }
    }

    /**
     * A failed load-more steps currentPage back, so the next load-more asks for the same page
     * again. With NORMAL state no layout indicator was started, so none is closed; the list is
     * left as it is.
     */
    @Override
    public void onError(String msg) {
        Utils.exitProgressDialog(progressDialog);
        if(state == STATE_LOADMORE){
            currentPage--;
            easylayout.loadMoreComplete();
        }else if(state == STATE_REFRESH){
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(MeCollectionEntity meCollectionEntity) {
        // The dialog and indicators are closed before success is checked, so they stop whether or
        // not the server accepted the request.
        Utils.exitProgressDialog(progressDialog);
        if(state == STATE_LOADMORE){
            easylayout.loadMoreComplete();
        }else if(state == STATE_REFRESH){
            easylayout.refreshComplete();
        }
        // On failure the server message is shown, and a failed load-more page is requested again
        // next time. A refresh or type switch has already emptied the list.
        if(meCollectionEntity.isSuccess()){
            MeCollectionEntity.EntityBean.PageBean page = meCollectionEntity.getEntity().getPage();
            // Stored on every successful page so that onLoadMore knows when to stop.
            totalPager = page.getTotalPageSize();
            //isLast  是否加载更多
            if(page.isLast()){
                easylayout.setLoadMoreModel(LoadModel.NONE);
            }else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            //需要考虑没有数据 提示无数据

            if(page.getTotalResultSize()>0){
                llCourseNone.setVisibility(View.GONE);
            }else {
                llCourseNone.setVisibility(View.VISIBLE);
                switch (type){
                    case "course":
                        ttCourseNone.setText("暂时没有课程哦~~");
                        break;
                    case "examPaper":
                        ttCourseNone.setText("暂时没有试卷哦~~");
                        break;
                    case "live":
                        ttCourseNone.setText("暂时没有直播哦~~");
                        break;
                    case "package":
                        ttCourseNone.setText("暂时没有套餐哦~~");
                        break;
                    case "question":
                        ttCourseNone.setText("暂时没有试题哦~~");
                        break;
                    case "practiceQuestion":
                        ttCourseNone.setText("暂时没有练习题库哦~~");
                        break;
                    case "examPackage":
                        ttCourseNone.setText("暂时没有考试套餐哦~~");
                        break;
                    case "passThrough":
                        ttCourseNone.setText("暂时没有闯关哦~~");
                        break;
                }
            }
            // Appends this page's favorites. Because every page-1 request empties the list first,
            // page 1 lands on an empty list and later pages follow it.
            collectionAdapter.addData(meCollectionEntity.getEntity().getFavoriteList());
        }else {
            if(state == STATE_LOADMORE){
                currentPage--;
            }
            Toast.makeText(this,meCollectionEntity.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    /**
     * Bound through MyCollectionActivity_ViewBinding: the back arrow closes the screen, and the
     * right-hand title opens the category menu.
     */
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //退出界面
                finish();
                break;
            case R.id.tv_right:
                popupWindowMenu(view);
                break;
        }
    }
    /**
     * Each call inflates a fresh menu and builds a new focusable PopupWindow, anchored from the
     * top right corner. It also shows the dim layer and flips the title arrow, and the dismiss
     * listener undoes both.
     */
    private void popupWindowMenu(View v) {
        PopupWindowUtils windowUtils = new PopupWindowUtils();
        layerImageMenu.setVisibility(View.VISIBLE);
        //获取状态栏高度
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // rect.top is where the visible window area starts below the status bar, and adding the
        // toolbar height places the popup just under the toolbar. For example, a top of 72 px and
        // a toolbar of 168 px give y = 240.
        int p_top = rect.top;
        /*
         * 计算popupWindow 显示的 orig_X, orig_Y坐标
         */
        int orig_Y = p_top+ muenToolbar.getHeight();
        int orig_x= windowUtils.Dp2Dx(this,3); //获得x轴偏移
        //获取contentView
        View           contentView      = View.inflate(this, R.layout.my_collection_menu, null);
        //创建popuwindow
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        windowUtils.menuPopupWindow(popupWindow,true);
        // The menu views must be looked up and given listeners before the popup is shown.
        popupWindowMenuViewId(contentView);
        //popupwindow从 菜单的右上方显示
        popupWindow.showAtLocation(v, Gravity.TOP|Gravity.RIGHT, orig_x, orig_Y);
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_white_24dp, 0);
        // Fires on every dismissal, whether from onClick or from a tap outside the focusable
        // popup, so the dim layer and the arrow are always restored.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layerImageMenu.setVisibility(View.GONE);
                tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_white_24dp, 0);
            }
        });
    }

    /**
     * Each menu item is paired with a separator view, and each pair is hidden or shown together by
     * a switch in Constants. The course and question items have no switch and always stay visible.
     */
    private void popupWindowMenuViewId(View contentView) {
        idCourseMenu = (TextView) contentView.findViewById(R.id.id_course_menu);
        idLiveMenu= (TextView) contentView.findViewById(R.id.id_live_menu);//直播
        View     viewLive     = contentView.findViewById(R.id.id_live_menu_view);
        idLinePackageMenu = (TextView) contentView.findViewById(R.id.id_line_package_menu);//套餐
        View     viewPackage     = contentView.findViewById(R.id.id_line_package_menu_view);
        idLineExamPackageMenu = (TextView) contentView.findViewById(R.id.id_line_exam_package_menu);//考试套餐
        View     viewExamPackage     = contentView.findViewById(R.id.id_line_exam_package_menu_view);
        idExaminationMenu = (TextView) contentView.findViewById(R.id.id_examination_menu);//试卷
        idPracticeMenu = (TextView) contentView.findViewById(R.id.id_practice_menu);//练习题库
        View     viewPractice     = contentView.findViewById(R.id.id_practice_menu_view);
        View     viewExam     = contentView.findViewById(R.id.id_examination_menu_view);
        idToConfirmMenu = (TextView) contentView.findViewById(R.id.id_to_confirm_menu);//闯关
        View     viewConfirm     = contentView.findViewById(R.id.id_to_confirm_menu_view);
        idQuestionsMenu = (TextView) contentView.findViewById(R.id.id_questions_menu);//试题

        //直播状态开关
        if(TextUtils.equals(Constants.CLASS_LIVE_SWITCH,Constants.ON)){
            idLiveMenu.setVisibility(View.VISIBLE);
            viewLive.setVisibility(View.VISIBLE);
        }else {
            idLiveMenu.setVisibility(View.GONE);
            viewLive.setVisibility(View.GONE);
        }
        //套餐状态开关
        if(TextUtils.equals(Constants.PACKEG_SWITTCH,Constants.ON)){
            idLinePackageMenu.setVisibility(View.VISIBLE);
            viewPackage.setVisibility(View.VISIBLE);
        }else {
            idLinePackageMenu.setVisibility(View.GONE);
            viewPackage.setVisibility(View.GONE);
        }
        //考试状态开关
        if(TextUtils.equals(Constants.EXAM_SWITCH,Constants.ON)){
            idLineExamPackageMenu.setVisibility(View.VISIBLE);
            viewExamPackage.setVisibility(View.VISIBLE);

            idPracticeMenu.setVisibility(View.VISIBLE);
            viewPractice.setVisibility(View.VISIBLE);

            idPracticeMenu.setVisibility(View.VISIBLE);
            viewPractice.setVisibility(View.VISIBLE);

            idExaminationMenu.setVisibility(View.VISIBLE);
            viewExam.setVisibility(View.VISIBLE);

            idToConfirmMenu.setVisibility(View.VISIBLE);
            viewConfirm.setVisibility(View.VISIBLE);
        }else {
            idLineExamPackageMenu.setVisibility(View.GONE);
            viewExamPackage.setVisibility(View.GONE);

            idPracticeMenu.setVisibility(View.GONE);
            viewPractice.setVisibility(View.GONE);

            idPracticeMenu.setVisibility(View.GONE);
            viewPractice.setVisibility(View.GONE);

            idExaminationMenu.setVisibility(View.GONE);
            viewExam.setVisibility(View.GONE);

            idToConfirmMenu.setVisibility(View.GONE);
            viewConfirm.setVisibility(View.GONE);
        }




        // All eight items get this activity as their listener, including hidden ones, so onClick
        // handles whichever item is visible and tapped.
        idCourseMenu.setOnClickListener(this);
        idLiveMenu.setOnClickListener(this);
        idLineExamPackageMenu.setOnClickListener(this);
        idLinePackageMenu.setOnClickListener(this);
        idExaminationMenu.setOnClickListener(this);
        idPracticeMenu.setOnClickListener(this);
        idToConfirmMenu.setOnClickListener(this);
        idQuestionsMenu.setOnClickListener(this);
    }

    //    收到刷新列表的消息
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent eventMessage) {
        // Only the refresh_collection message reloads. The null check skips it while easyData has
        // not yet built the adapter. The reload keeps the current type and starts again at page 1.
        if(TextUtils.equals(eventMessage.message,"refresh_collection")){
            if(collectionAdapter!=null){
                //刷新界面
                currentPage = 1;
                state = STATE_NORMAL;
                favoriteList.clear();
                collectionAdapter.notifyDataSetChanged();
                getNetData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
