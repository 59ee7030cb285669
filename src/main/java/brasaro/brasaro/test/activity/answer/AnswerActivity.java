/*
 * Runs a timed exam: loads a paper through the presenter, builds ViewPager pages for section
 * headers, questions, composite sub-questions and a closing page, and counts down the allowed
 * time. parseData is the hinge: it fills paperMiddleList, sets counters and title-bar options from
 * the paper type, starts the countdown and only then calls initViewPager. Question pages write
 * answers back through the AnswerInterface setters, which change the nested lists inside
 * paperMiddleList in place. onPageSelected keeps qstPosition, questionsort and questionnumber
 * current for the collection, submit and back handlers. A Handler message loop drives the timer,
 * shows a dialog when time runs out, and CountodownEnd then submits the paper.
 */
package brasaro.brasaro.test.activity.answer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brasaro.brasaro.Interface.TestFragmentDialog;
import brasaro.brasaro.R;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.test.Interface.AnswerInterface;
import brasaro.brasaro.test.adapter.AnswerPagerAdapter;
import brasaro.brasaro.test.entity.AnswerEntity;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.test.extract.TestDialog;
import brasaro.brasaro.test.fragment.paper.comprehensive.ComprehensiveFragment;
import brasaro.brasaro.test.fragment.paper.endpager.EndPagerFragment;
import brasaro.brasaro.test.fragment.paper.papertype.PaperTypeFragment;
import brasaro.brasaro.test.fragment.paper.singlechoose.SingleChooseFragment;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.LogUtil;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：答题页面
 */

public class AnswerActivity extends MVPBaseActivity<AnswerContract.View, AnswerPresenter>
        implements AnswerContract.View, ViewPager.OnPageChangeListener,
        TestFragmentDialog.CountdownDilalog, AnswerInterface {
    //子viewpage的tag标志
    private int qstPosition = -1;
    /**
     * Page to return to after the submit button jumped to the last page; -1 means no jump is
     * pending, so back finishes the activity instead.
     */
    private int lastPageNumber = -1;
    //子页面按钮事件
    private int questionnumber = -1, questionsort = -1, size = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_sheet_submit)
    TextView tvSheetSubmit;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.tv_pause_start)
    TextView tvPauseStart;
    @BindView(R.id.tv_another_do)
    TextView tvAnotherDo;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Fragments in exact page order, so a ViewPager page index indexes this list directly; their
     * position, questionsort, questionnumber, qstId and favoritesId fields drive the title bar.
     */
    private List<MVPBaseFragment> pagerList;
    /**
     * True while the countdown is halted by the pause button; a page scroll or the button clears
     * it and restarts ticking.
     */
    private boolean isPause;
    /**
     * The what code of the one-second countdown message the handler loops on.
     */
    public static final int COUNTDOWN = 1;
    private AnswerEntity.EntityBean entity;
    private List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList;
    /**
     * subjectId, epId and id are filled by parseData and sent with every submission; testTime
     * counts elapsed one-second ticks; paperId comes from the intent, defaulting to 0.
     */
    private int subjectId = 0, epId = 0, id = 0, testTime = 0, paperId;
    private volatile Map<String, String> subMap = new HashMap<String, String>();
    private ProgressDialog progressDialog;
    /**
     * isAllowShowParse is handed to every question page; isCollect mirrors whether the current
     * question is favorited and decides which collection request a click sends.
     */
    private boolean isAllowShowParse, isCollect, isGuide;
    /**
     * Created by the handler when time runs out and dismissed in CountodownEnd.
     */
    private Dialog dialog;
    private EndPagerFragment endPagerFragment;
    //定时计时
    private long totalTime = 0, currentTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initData() {
        //注册订阅者
        mPresenter.first();
        // Registered here and unregistered in onDestroy, so start_to_answer events reach eventBus
        // for the activity's whole life.
        EventBus.getDefault().register(this);
        progressDialog = new ProgressDialog(this);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        paperId = intent.getIntExtra("paperId", 0);
        // Any non-null type extra, whatever its value, selects the timed-paper request; otherwise
        // the plain paper request is made, both with paperId as a string.
        if (type != null) {
            mPresenter.getexamPaperTimedData(this, String.valueOf(paperId));
        } else {
            mPresenter.getNetData(this, String.valueOf(paperId));
        }
        //先获取本地的倒计时（每张试卷各自保存）
        currentTime = SPCacheUtils.getLong(this, "currentTime" + paperId, 0);
    }

    /**
     * Stores a whole-question answer on paperMiddleList[questionsort].qstMiddleList[position];
     * null and empty both become "", so a cleared answer is never null.
     */
    @Override
    public void setUserAnswer(int questionsort, int position, String answer) {
        if (answer != null && !answer.isEmpty()) {
            paperMiddleList.get(questionsort).getQstMiddleList().get(position).setUserAnswer(answer);
        } else {
            paperMiddleList.get(questionsort).getQstMiddleList().get(position).setUserAnswer("");
        }
    }

    /**
     * Same as the three-argument form but targets sub-question zhquestionnumber of a composite
     * question.
     */
    @Override
    public void setUserAnswer(int questionsort, int position, int zhquestionnumber, String answer) {
        if (answer != null && !answer.isEmpty()) {
            paperMiddleList.get(questionsort).getQstMiddleList().get(position).getQueryQuestionList().get(zhquestionnumber).setUserAnswer(answer);
        } else {
            paperMiddleList.get(questionsort).getQstMiddleList().get(position).getQueryQuestionList().get(zhquestionnumber).setUserAnswer("");
        }
    }

    /**
     * Records blank ldid of a fill-in question. The list is padded with "" up to ldid+1 entries
     * first, because set on a missing index throws IndexOutOfBoundsException. E.g. size 1, ldid 3:
     * entries 1 to 3 are added as "", then index 3 gets the answer.
     */
    @Override
    public void setUserFillList(int questionsort, int position, int ldid, String answer) {
        LogUtil.e("questionsort==" + questionsort + "  position==" + position + "  ansPosition=" + ldid + "  answer==" + answer);
        List<String> userFillList = paperMiddleList.get(questionsort).getQstMiddleList().get(position).getUserFillList();
        int lldata = userFillList.size();
        int setcount = ldid + 1;
        // When the list already has exactly ldid+1 entries the loop adds nothing; both branches
        // end in the same set.
        if (lldata <= setcount) {
            for (int i = userFillList.size(); i < setcount; i++) {
                userFillList.add(i, "");
            }
            if (answer != null && !answer.isEmpty()) {
                userFillList.set(ldid, answer);
            } else {
                userFillList.set(ldid, "");
            }
        } else {
            if (answer != null && !answer.isEmpty()) {
                userFillList.set(ldid, answer);
            } else {
                userFillList.set(ldid, "");
            }
        }
        paperMiddleList.get(questionsort).getQstMiddleList().get(position).setUserFillList(userFillList);
    }

    /**
     * Sub-question form of setUserFillList, padding the blank list of
     * queryQuestionList[zhquestionnumber] the same way.
     */
    @Override
    public void setUserFillList(int questionsort, int position, int zhquestionnumber, int ldid, String answer) {
        List<String> userFillList = paperMiddleList.get(questionsort).getQstMiddleList().get(position).getQueryQuestionList().get(zhquestionnumber).getUserFillList();
        int lldata = userFillList.size();
        int setcount = ldid + 1;
        if (lldata <= setcount) {
            for (int i = userFillList.size(); i < setcount; i++) {
                userFillList.add(i, "");
            }
            if (answer != null && !answer.isEmpty()) {
                userFillList.set(ldid, answer);
            } else {
                userFillList.set(ldid, "");
            }
        } else {
            if (answer != null && !answer.isEmpty()) {
                userFillList.set(ldid, answer);
            } else {
                userFillList.set(ldid, "");
            }
        }
        paperMiddleList.get(questionsort).getQstMiddleList().get(position).getQueryQuestionList().get(zhquestionnumber).setUserFillList(userFillList);
    }

    /**
     * A failed response shows its message, drops queued ticks and closes the page; a success with
     * a null entity does nothing; an empty section list closes the page with a toast.
     */
    @Override
    public void parseData(AnswerEntity answerEntity) {
        //题库的数据解析
        if (answerEntity.isSuccess()) {
            entity = answerEntity.getEntity();
            if (entity != null) {
                paperMiddleList = entity.getPaperMiddleList();
                if (paperMiddleList != null && paperMiddleList.size() > 0) {
                    // The presenter gets the sections before any page exists.
                    mPresenter.dataPaperMiddleList(paperMiddleList);
                    subjectId = entity.getExamPaper().getSubjectId();
                    epId = entity.getExamPaper().getId();
                    // Without a paper record, id keeps its earlier value, 0 at first, and that is
                    // what submissions send.
                    if (entity.getPaperRecord() != null) {
                        id = entity.getPaperRecord().getId();
                    }
                    // A composite question with n sub-questions takes n pages but counts once in
                    // qstCount, so size adds n-1. E.g. qstCount 20 plus one 4-part question shows
                    // "/23".
                    for (int i = 0; i < paperMiddleList.size(); i++) {
                        List<QuestionBean> qstMiddleList = paperMiddleList.get(i).getQstMiddleList();
                        for (int j = 0; j < qstMiddleList.size(); j++) {
                            List<QuestionBean> queryQuestionList = qstMiddleList.get(j).getQueryQuestionList();
                            if (queryQuestionList.size() > 1) {
                                size += queryQuestionList.size() - 1;
                            }
                        }
                    }

                    // Total shown after the current number, counting every sub-question page.
                    int zhti = entity.getExamPaper().getQstCount() + size;
                    tvQuestionCount.setText("/" + zhti);
                    // A remaining time saved for this paper, read in initData under
                    // "currentTime"+paperId, wins; otherwise replyTime minutes become
                    // milliseconds, e.g. 90 gives 5,400,000.
                    if (currentTime != 0) {
                        totalTime = currentTime;
                    } else {
                        totalTime = (entity.getExamPaper().getReplyTime()) * 60 * 1000;
                    }

                    tvTiming.setText(Utils.getTimeShort(totalTime));
                    // First tick one second after the paper and its time have arrived.
                    handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                    // A missing paper type hides pause and retry and keeps answers hidden while
                    // answering.
                    if (entity.getPaperType() == null) {
                        isAllowShowParse = false;
                        tvPauseStart.setVisibility(View.INVISIBLE);//是否显示暂停和开始
                        tvAnotherDo.setVisibility(View.INVISIBLE);//是否显示再来一套
                    } else {
                        // Pause and retry show only for the exact value "allow"; null or any other
                        // value hides them.
                        if (entity.getPaperType().getPause() == null) {
                            tvPauseStart.setVisibility(View.INVISIBLE);//是否显示暂停和开始
                        } else if (entity.getPaperType().getPause() != null && entity.getPaperType().getPause().equals("allow")) {
                            tvPauseStart.setVisibility(View.VISIBLE);//是否显示暂停和开始
                        } else {
                            tvPauseStart.setVisibility(View.INVISIBLE);//是否显示暂停和开始
                        }
                        if (entity.getPaperType().getNextTime() != null && entity.getPaperType().getNextTime().equals("allow")) {
                            tvAnotherDo.setVisibility(View.VISIBLE);//是否显示再来一套
                        } else {
                            tvAnotherDo.setVisibility(View.INVISIBLE);//是否显示再来一套
                        }
                        // "ingEnd" is the only answerPublish value that lets pages show answers
                        // and analysis; "end" and "notAllow" forbid it, and any other value leaves
                        // the flag as it was.
                        if (entity.getPaperType().getAnswerPublish() != null && entity.getPaperType().getAnswerPublish().equals("end")) {
                            //查看答案及解析
                            isAllowShowParse = false;
                        } else if (entity.getPaperType().getAnswerPublish() != null && entity.getPaperType().getAnswerPublish().equals("ingEnd")) {
                            //查看答案及解析
                            isAllowShowParse = true;
                        } else if (entity.getPaperType().getAnswerPublish() != null && entity.getPaperType().getAnswerPublish().equals("notAllow")) {
                            //查看答案及解析
                            isAllowShowParse = false;
                        }
                    }
                    // Pages are built last, so every fragment receives the final isAllowShowParse.
                    initViewPager();
                } else {
                    Toast.makeText(AnswerActivity.this, "当前试卷没有试题", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } else {
            Utils.setToast(answerEntity.getMessage());
            // Clears ticks still queued so the handler stops updating views of the closing
            // activity.
            handler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    /**
     * Returns the same list the answer setters modify, so callers read the answers recorded so
     * far.
     */
    public List<AnswerEntity.EntityBean.PaperMiddleListBean> getPaperMiddleList() {
        return paperMiddleList;
    }

    @Override
    public void onError(String msg) {
        // A network failure only dismisses the progress dialog and shows a toast; the page stays
        // open with whatever was loaded.
        Utils.exitProgressDialog(progressDialog);
        Utils.setToast("网络开小差了，请重试一下！");
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    /**
     * On a success response, marks the current question unfavorited with favoritesId -1 at the
     * indices onPageSelected saved and posts a cancelCollection event. A missing success or
     * message key throws JSONException, which is only logged, leaving label and state unchanged.
     */
    @Override
    public void cancelCollection(String result) {  //取消收藏请求
        try {
            JSONObject jsonObject = new JSONObject(result);
            Boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                tvCollection.setText("收藏试题");
                EventBus.getDefault().post(new MessageEvent("cancelCollection", ""));
                paperMiddleList.get(questionsort).getQstMiddleList().get(questionnumber).setFavoritesId(-1);
                Utils.setToast("取消收藏成功");
                isCollect = false;
            }
            Log.e("TAG", "cancelCollection: 取消收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=CancelCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Mirror of cancelCollection: success sets favoritesId to 1, isCollect to true and posts
     * addCollection.
     */
    @Override
    public void addCollection(String result) { //add试题收藏请求
        try {
            JSONObject jsonObject = new JSONObject(result);
            Boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                tvCollection.setText("已收藏");
                EventBus.getDefault().post(new MessageEvent("addCollection", ""));
                paperMiddleList.get(questionsort).getQstMiddleList().get(questionnumber).setFavoritesId(1);
                Utils.setToast("收藏成功");
                isCollect = true;
            }
            Log.e("TAG", "addCollection: 收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=CancelCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

    //在主线程接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(MessageEvent event) {
        // Schedules one tick a second out; the handler then keeps rescheduling itself.
        if (TextUtils.equals(event.message, "start_to_answer")) {//各种页面消息传递
            handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
        }

    }

    /**
     * Countdown loop: each COUNTDOWN message takes 1000 ms off, counts a second in testTime and
     * posts the next. E.g. 3000 ms left shows 2000, 1000, 0, and the tick after that opens the
     * expiry dialog without posting again, which ends the loop.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNTDOWN:
                    if (totalTime > 0) {//计时
                        totalTime -= 1000;
                        currentTime = totalTime;
                        testTime++;
                        tvTiming.setText(Utils.getTimeShort(totalTime));
                        sendEmptyMessageDelayed(COUNTDOWN, 1000);
                    } else {
                        // Kept in the field so CountodownEnd can dismiss it before submitting.
                        dialog = new Dialog(AnswerActivity.this, R.style.my_dialog);
                        new TestDialog().setContext(AnswerActivity.this).setDialog(dialog).setType("answer").Countdown();
                    }
                    break;
            }
        }
    };

    /**
     * Page order: per section a PaperTypeFragment header (position -1), then one page per
     * question, or one per sub-question in a section named "综合题", then one EndPagerFragment
     * (position -2). position numbers question pages from 1 across the paper. E.g. a two-question
     * section plus a composite section with one three-part question give header, 1, 2, header, 3,
     * 4, 5, end: 8 pages.
     */
    private void initViewPager() {
        //初始化viewpager
        pagerList = new ArrayList<>();
        if (paperMiddleList != null && paperMiddleList.size() > 0) {
            int position = 0;
            for (int i = 0; i < paperMiddleList.size(); i++) {
                String qstMiddleList = paperMiddleList.get(i).getName();
                List<QuestionBean> qstMiddleList1 = paperMiddleList.get(i).getQstMiddleList();
                Log.i("TAG", "qstMiddleList=" + qstMiddleList);
                PaperTypeFragment paperTypeFragment = new PaperTypeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", -1);
                bundle.putSerializable("PaperMiddleListBean", paperMiddleList.get(i));
                bundle.putString("papername", entity.getExamPaper().getName());
                paperTypeFragment.setArguments(bundle);
                pagerList.add(paperTypeFragment);
                for (int j = 0; j < qstMiddleList1.size(); j++) {
                    // Composite pages share the parent question bean and tell sub-questions apart
                    // by zhquestionnumber k.
                    if (qstMiddleList.equals("综合题")) {
                        List<QuestionBean> queryQuestionList = qstMiddleList1.get(j).getQueryQuestionList();
                        for (int k = 0; k < queryQuestionList.size(); k++) {
                            position++;
                            ComprehensiveFragment testFragment = new ComprehensiveFragment();
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("position", position);
                            bundle1.putInt("questionnumber", j);
                            bundle1.putInt("questionsort", i);
                            bundle1.putInt("zhquestionnumber", k);
                            bundle1.putBoolean("isAllowShowParse", isAllowShowParse);
                            bundle1.putSerializable("QstMiddleListBean", qstMiddleList1.get(j));
                            testFragment.setArguments(bundle1);
                            pagerList.add(testFragment);
                        }
                    } else {
                        position++;
                        SingleChooseFragment testFragment = new SingleChooseFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("position", position);
                        bundle1.putInt("questionnumber", j);
                        bundle1.putInt("questionsort", i);
                        bundle1.putBoolean("isAllowShowParse", isAllowShowParse);
                        bundle1.putInt("zhquestionnumber", -1);
                        bundle1.putString("testtype", "其他");
                        // Ordinary questions also get their running page number stored as sort.
                        qstMiddleList1.get(j).setSort(position);
                        bundle1.putSerializable("QstMiddleListBean", qstMiddleList1.get(j));
                        testFragment.setArguments(bundle1);
                        pagerList.add(testFragment);
                    }

                }
            }
            endPagerFragment = new EndPagerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", -2);
            // The closing page gets the whole entity rather than one section.
            bundle.putSerializable("answerentity", entity);
            endPagerFragment.setArguments(bundle);
            pagerList.add(endPagerFragment);
            LogUtil.i("pagerList.size()" + pagerList.size());
            //设置Adapter
            AnswerPagerAdapter pagerAdapter = new AnswerPagerAdapter(getSupportFragmentManager(), pagerList);
            vpContent.setAdapter(pagerAdapter);
        }
        //设置监听
        vpContent.addOnPageChangeListener(this);
    }

    //标题栏按钮点击
    @OnClick({R.id.iv_back, R.id.tv_another_do, R.id.tv_collection, R.id.tv_pause_start, R.id.tv_sheet_submit, R.id.tv_timing})
    public void onViewClicked(View view) {
        // R.id.tv_timing is bound but matches no case, so tapping the timer does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                // A pending lastPageNumber means the last page was reached through the submit
                // button; back returns there once instead of leaving.
                if (lastPageNumber >= 0) {
                    vpContent.setCurrentItem(lastPageNumber);
                    lastPageNumber = -1;
                } else {
                    finish();
                }
                break;
            case R.id.tv_another_do://再做一次
                // Flag 1 with the remaining time marks a retry; the final submissions pass flag 0
                // and time 0.
                mPresenter.submitExamPaper(this, 1, subjectId, testTime, epId, id, currentTime);
                break;
            case R.id.tv_collection://收藏试题
                // qstId comes from the fragment of the page last selected; isCollect, set by
                // onPageSelected, decides whether this removes or adds the favorite.
                int qstId = pagerList.get(qstPosition).qstId;
                if (isCollect) {
                    mPresenter.cancelCollection(String.valueOf(qstId));
                } else {
                    mPresenter.addCollection(String.valueOf(qstId));
                }
                break;
            case R.id.tv_pause_start://暂停开始计时
                if (isPause) {
                    // Resuming posts the next tick after half a second.
                    handler.sendEmptyMessageDelayed(COUNTDOWN, 500);
                    tvPauseStart.setText("暂停");
                    isPause = false;
                } else {
                    // Removing every queued message stops the countdown, since ticks are the only
                    // messages this handler posts.
                    handler.removeCallbacksAndMessages(null);
                    tvPauseStart.setText("开始");
                    isPause = true;
                }

                break;
            case R.id.tv_sheet_submit://答题卡交卷
                // On the last page the button submits; anywhere else it remembers the page and
                // jumps to the last one, which back then undoes.
                if (pagerList.size() - 1 == qstPosition) {
                    Log.i("TAG", "。。。。=交卷。。。。。");
                    mPresenter.submitExamPaper(this, 0, subjectId, testTime, epId, id, 0);
                } else {
                    lastPageNumber = qstPosition;
                    vpContent.setCurrentItem(pagerList.size() - 1);
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same return-or-finish rule as the back icon.
        if (lastPageNumber >= 0) {
            vpContent.setCurrentItem(lastPageNumber);
            lastPageNumber = -1;
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops queued ticks so the handler does not update views after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Any scroll while paused restarts the countdown; the isPause check makes this act once,
        // though the callback runs many times per swipe.
        if (isPause) {
            Toast.makeText(this, "开始做题，倒计时开启", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(COUNTDOWN, 500);
            tvPauseStart.setText("暂停");
            isPause = false;
        }
    }

    /**
     * Adds, for each earlier section, its header page and its question pages, a composite question
     * taking one page per sub-question. E.g. position 2, questionsort 1, section 0 holding 5
     * questions gives 2+5+1 = 8.
     */
    public void scrollToViewPager(int questionsort, int position) {
        // position is an index inside the target section, where 0 is its header page; each earlier
        // section adds its header, its questions and the extra pages of its multi-part questions.
        int number = position;
        for (int i = 0; i < questionsort; i++) {
            number += paperMiddleList.get(i).getQstMiddleList().size() + 1;
            for (QuestionBean bean : paperMiddleList.get(i).getQstMiddleList()) {
                if (bean.getQueryQuestionList().size() > 1) {
                    number += bean.getQueryQuestionList().size() - 1;
                }
            }
        }
        vpContent.setCurrentItem(number);
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("TAG", "onPageSelected: " + position);
        qstPosition = position;
        // questionnumber is stored one below the fragment's value and indexes qstMiddleList in the
        // collection callbacks.
        questionnumber = pagerList.get(position).questionnumber - 1;
        questionsort = pagerList.get(position).questionsort;
        // Section headers hide the collection button, both counters and the submit button.
        if (pagerList.get(position).position == -1) {
            tvCollection.setVisibility(View.GONE);
            tvQuestionCount.setVisibility(View.GONE);
            tvCurrentNum.setVisibility(View.GONE);
            tvSheetSubmit.setVisibility(View.GONE);

        } else if (pagerList.get(position).position == -2) {
            // The closing page hides collection and counters but leaves the submit button's
            // visibility as it was.
            tvCollection.setVisibility(View.GONE);
            tvQuestionCount.setVisibility(View.GONE);
            tvCurrentNum.setVisibility(View.GONE);
        } else {
            // Collection shows unless the paper type is missing or its collect value is
            // "notAllow".
            if (entity.getPaperType() == null) {
                tvCollection.setVisibility(View.GONE);//是否隐藏收藏
            } else if ("notAllow".equals(entity.getPaperType().getCollect())) {
                tvCollection.setVisibility(View.GONE);//是否隐藏收藏
            } else {
                tvCollection.setVisibility(View.VISIBLE);//是否隐藏收藏
            }
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvSheetSubmit.setVisibility(View.VISIBLE);
            tvCurrentNum.setText(pagerList.get(position).position + "");
            // A positive favoritesId counts as favorited; addCollection stores 1 and
            // cancelCollection -1.
            if (pagerList.get(position).favoritesId > 0) {
                isCollect = true;
                tvCollection.setText("已收藏");
            } else {
                isCollect = false;
                tvCollection.setText("收藏试题");
            }
        }
        // Only the last page labels the button as a direct submit, matching the check in
        // onViewClicked.
        if (position == pagerList.size() - 1) {
            tvSheetSubmit.setText("交卷");
        } else {
            tvSheetSubmit.setText("答题卡/交卷");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void CountodownEnd() {
        dialog.dismiss();
        mPresenter.submitExamPaper(this, 0, subjectId, testTime, epId, id, 0);
    }
}
