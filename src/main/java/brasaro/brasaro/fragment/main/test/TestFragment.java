/*
 * Runs the exam home screen. initData registers on EventBus, reads the cached subject id ("0" when
 * none), sets up the title bar and asks the presenter for two loads. testInfoResoponse fills the
 * hot and new paper lists and may open the subject dialog. testListInfoResponse fills a horizontal
 * article strip. testDialogCallBack stores the picked subject and repeats both loads. The
 * subJectID field and the SharedPreferences keys "subjectid", "test_qiehuan" and
 * "test_qiehuan_no_one" carry state between these steps. Clicks open other activities, or swap in
 * list fragments through MainActivity; a user with Constants.ID == 0 is sent to login instead.
 */
package brasaro.brasaro.fragment.main.test;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.activity.mepage.memessage.MeMessageActivity;
import brasaro.brasaro.activity.search.SearchActivity;
import brasaro.brasaro.adapter.TestRecyclerViewAdapter;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.test.activity.testdetails.TestDetailsActivity;
import brasaro.brasaro.test.adapter.LvTestHotAdapter;
import brasaro.brasaro.test.entity.TestFragmnetEntity;
import brasaro.brasaro.test.fragment.infomationlist.InfomationListFragment;
import brasaro.brasaro.test.fragment.testlist.TestListFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.NoScrollListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考试界面
 */

public class TestFragment extends MVPBaseFragment<TestContract.View, TestPresenter> implements TestContract.View {
    @BindView(R.id.tv_text_qihuan)
    TextView tvTextQihuan;
    @BindView(R.id.ll_text_qihuan)
    LinearLayout llTextQihuan;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.iv_main_srarch)
    ImageView ivMainSrarch;
    @BindView(R.id.lv_test_hot)
    NoScrollListView lvTestHot;
    @BindView(R.id.tv_test_all)
    TextView tvTestAll;
    @BindView(R.id.recyclerview_test)
    RecyclerView recyclerviewTest;
    @BindView(R.id.lv_test_new)
    NoScrollListView lvTestNew;
    @BindView(R.id.iv_examination)
    ImageView ivExamination;
    @BindView(R.id.iv_topic_libray)
    ImageView ivTopicLibray;
    @BindView(R.id.iv_test_pass)
    ImageView ivTestPass;
    @BindView(R.id.iv_examination_package)
    ImageView ivExaminationPackage;
    @BindView(R.id.ll_all_test)
    LinearLayout llAllTest;
    @BindView(R.id.rl_information)
    RelativeLayout rlInformation;

    /**
     * Subject id sent with both presenter requests; it becomes "0" when nothing is cached or after
     * a "tvOneTest" event.
     */
    private String subJectID = "0";
    private String InformationCurrentPage = "1";
    private String InformationPageSize = "10";
    private String InformationOrderby = "4";
    private ProgressDialog progressDialog;
    /**
     * Latest data from testInfoResoponse; the list item listeners read it when clicked, so after a
     * reload they index into the new lists.
     */
    private TestFragmnetEntity.EntityBean entity;

    @Override
    public void onError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.test_fragment;
    }

    @Override
    public void initData() {
        mPresenter.Frist();

        // The registration check is needed because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String string = SPCacheUtils.getString(getContext(), "subjectid");
        // A missing or empty cached id falls back to "0", the same value EvenBusTest resets to.
        if (TextUtils.isEmpty(string)) {
            subJectID="0";
        }else {
            subJectID=string;
        }
        progressDialog = new ProgressDialog(getActivity());
        WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
        // Alpha 0 makes the progress dialog's window fully transparent.
        layoutParams.alpha = 0f;
        progressDialog.getWindow().setAttributes(layoutParams);
        displayTitle();
        // Setting this flag to true means the first response opens the subject dialog only when
        // "test_qiehuan" is false or no subject id is cached.
        SPCacheUtils.putBoolean(getContext(),"test_qiehuan_no_one",true);
        // Both requests use the subJectID resolved above, so they must come after the cache read.
        getNetTestInfo();
        getNetTestListInfo();
    }

    private void getNetTestListInfo() {
        mPresenter.getNetTestListInfo(subJectID, getContext());

    }

    /**
     * The "sellType" string is passed as a Bundle argument; onViewClicked supplies values such as
     * "examPaper", "practiceQuestion" or "examTimed".
     */
    private TestListFragment getTestListFragment(String sellType) {
        TestListFragment testListFragment = new TestListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sellType", sellType);
        testListFragment.setArguments(bundle);
        return testListFragment;
    }

    private void getNetTestInfo() {
        mPresenter.getNetTestInfo(subJectID, getContext());
    }

    private void displayTitle() {
        llTextQihuan.setVisibility(View.VISIBLE);
        tvTextQihuan.setText("切换分类");
        tvTextQihuan.setPadding(Utils.dp2px(10), 0, 0, 0);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("考试");
        ivNews.setVisibility(View.VISIBLE);
        ivMainSrarch.setVisibility(View.VISIBLE);
    }

    @Override
    public void testInfoResoponse(TestFragmnetEntity testFragmnetEntity) {
        //更新主页的显示界面
        entity = testFragmnetEntity.getEntity();
        final List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> lists = entity.getExamSubjectList();
        boolean qiehuan = SPCacheUtils.getBoolean(getContext(), "test_qiehuan");
        boolean qiehuan_no_one = SPCacheUtils.getBoolean(getContext(), "test_qiehuan_no_one");
        String subjectid = SPCacheUtils.getString(getContext(), "subjectid");
        Log.i("TAG", "loadingData====的速度。。。。。。" + qiehuan + ":" + qiehuan_no_one);
        // The dialog opens if any of the three checks fails. Example: with test_qiehuan true,
        // test_qiehuan_no_one true and subjectid "3", no dialog opens; after the switch button
        // sets test_qiehuan_no_one to false, the next response opens it.
        if (!qiehuan || !qiehuan_no_one || TextUtils.isEmpty(subjectid)) {
            //弹窗选择考试科目
            mPresenter.TestDialog(getContext(), lists);

        }

        //热门试卷的显示
        LvTestHotAdapter testHotAdapter = new LvTestHotAdapter(getContext(), entity.getHotPaperList(), "lvTestHot");
        lvTestHot.setAdapter(testHotAdapter);
        // Each click reads entity at that moment. A user who is not logged in (Constants.ID == 0)
        // goes to the login screen. Otherwise only a paper id above 0 opens the details screen
        // with "memberPaperId"; an id of 0 or below does nothing.
        lvTestHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<TestFragmnetEntity.EntityBean.HotPaperListBean> list = entity.getHotPaperList();
                TestFragmnetEntity.EntityBean.HotPaperListBean hotPaperListBean = list.get(i);
                int itemId = hotPaperListBean.getId();
                if (Constants.ID == 0) {
                    //跳转到登录
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginPageActivity.class);
                    startActivity(intent);
                } else if (itemId > 0) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), TestDetailsActivity.class);
                    intent.putExtra("memberPaperId", itemId);
                    startActivity(intent);
                }

            }
        });
        //最新试卷的显示
        LvTestHotAdapter testAdapter = new LvTestHotAdapter(getContext(), entity.getNewPaperList(), "lvTestNew");
        lvTestNew.setAdapter(testAdapter);
        // Applies the same login gate and positive-id rule as the hot list, but reads the new
        // paper list.
        lvTestNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<TestFragmnetEntity.EntityBean.NewPaperListBean> list = entity.getNewPaperList();
                TestFragmnetEntity.EntityBean.NewPaperListBean newPaperListBean = list.get(i);
                int newID = newPaperListBean.getId();
                if (Constants.ID == 0) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginPageActivity.class);
                    startActivity(intent);
                } else if (newID > 0) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), TestDetailsActivity.class);
                    intent.putExtra("memberPaperId", newID);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void testListInfoResponse(TestFragmnetEntity testFragmnetEntity) {
        TestFragmnetEntity.EntityBean entity = testFragmnetEntity.getEntity();
        List<TestFragmnetEntity.EntityBean.ArticleListBean> articleList = entity.getArticleList();
        //处理信息列表
        if (articleList!=null){
            rlInformation.setVisibility(View.VISIBLE);
            recyclerviewTest.setVisibility(View.VISIBLE);
            TestRecyclerViewAdapter testRecyclerViewAdapter = new TestRecyclerViewAdapter(getContext(),articleList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // The article strip scrolls sideways, unlike the two paper lists.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerviewTest.setLayoutManager(layoutManager);
            recyclerviewTest.setAdapter(testRecyclerViewAdapter);
        }else {
            rlInformation.setVisibility(View.GONE);
            recyclerviewTest.setVisibility(View.GONE);
        }
    }

    @Override
    public void testDialogCallBack(int subject) {
        Log.i("TAG", "。。。。。。。。。。。。。。Subject=" + subject + "");
        subJectID = String.valueOf(subject);
        getNetTestInfo();
        getNetTestListInfo();
    }

    /**
     * A single handler serves every listed view. iv_examination uses jumpToFragmentWithId, while
     * the other list buttons use jumpToFragment.
     */
    @OnClick({R.id.iv_examination_timeed,R.id.ll_text_qihuan, R.id.iv_main_srarch, R.id.iv_news, R.id.iv_examination, R.id.iv_topic_libray, R.id.iv_test_pass, R.id.iv_examination_package, R.id.ll_all_test})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_examination_timeed:
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("examTimed"));
                break;
            case R.id.iv_main_srarch:
                //搜索
                Log.i("TAG", "TestFragment点击搜索");
                intent.setClass(getContext(), SearchActivity.class);
                intent.putExtra("search", "test");
                startActivity(intent);
                break;
            case R.id.iv_news:
                //消息
                Log.i("TAG", "TestFragment点击消息");
                // A logged-out user goes to login; the message badge is cleared only on the
                // logged-in path.
                if (Constants.ID == 0) {
                    //跳转到登录
                    intent.setClass(getContext(), LoginPageActivity.class);
                    getContext().startActivity(intent);
                } else {
                    intent.setClass(getContext(), MeMessageActivity.class);
                    getContext().startActivity(intent);
                    // Tells other subscribers to clear their message count, then hides this
                    // screen's count badge.
                    EventBus.getDefault().post(new MessageEvent("去除显示消息的个数", "HomeTitleNum"));
                    tvPrompt.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_examination:
                //考试
                ((MainActivity) getActivity()).jumpToFragmentWithId(getTestListFragment("examPaper"));
                break;
            case R.id.iv_topic_libray:
                //题库
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("practiceQuestion"));
                break;
            case R.id.iv_test_pass:
                //过关
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("passThrough"));
                break;
            case R.id.iv_examination_package:
                //考试包
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("examPackage"));
                break;
            case R.id.ll_all_test:
                ((MainActivity)getActivity()).jumpToFragment(new InfomationListFragment());
                break;
            case R.id.ll_text_qihuan:
                // Clearing this flag forces the next testInfoResoponse to open the subject dialog.
                // Only the paper data is reloaded here; the article list waits for
                // testDialogCallBack.
                SPCacheUtils.putBoolean(getContext(),"test_qiehuan_no_one",false);
                getNetTestInfo();
                break;
            default:
                break;
        }
    }
    /**
     * Runs on a background thread (ThreadMode.ASYNC). For "tvOneTest" it clears "test_qiehuan" and
     * resets the subject to "0" before reloading. The response then sees test_qiehuan false and
     * opens the subject dialog.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.ASYNC)
    public void EvenBusTest(MessageEvent messageEvent){
        if (messageEvent.type.equals("tvOneTest")){
            SPCacheUtils.putBoolean(getContext(),"test_qiehuan",false);
            subJectID="0";
            getNetTestInfo();

        }
    }
    /**
     * Runs on the main thread because it changes fragments through MainActivity; it reacts only to
     * the "r" event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EvenBusR(MessageEvent messageEvent){
        if (messageEvent.type.equals("r")){
            ((MainActivity) getActivity()).jumpToFragmentWithId(getTestListFragment("examPaper"));
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
