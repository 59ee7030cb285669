/*
 * Runs one practice or wrong-question answering session in a ViewPager. initData reads the intent
 * and asks the presenter for data. The presenter's callbacks, showPractiseData or showErrorData,
 * store queryQuestionList and build one page per question. A comprehensive question gets one page
 * per sub-question, and an answer-card page is appended except in Error mode. Question fragments
 * write answers back into queryQuestionList through the AnswerInterface callbacks, and the submit
 * paths send that list. onPageSelected tracks qstPosition, which drives the collection and submit
 * buttons. A self-rescheduling Handler counts the answering time once the "start_to_answer" event
 * arrives.
 */
package brasaro.brasaro.test.activity.practise;

import android.annotation.SuppressLint;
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
import brasaro.brasaro.test.entity.PractiseEntity;
import brasaro.brasaro.test.entity.QuestionInfoEntity;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.test.extract.TestExtractClass;
import brasaro.brasaro.test.fragment.answercard.AnswerCardFragment;
import brasaro.brasaro.test.fragment.paper.comprehensive.ComprehensiveFragment;
import brasaro.brasaro.test.fragment.paper.singlechoose.SingleChooseFragment;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.AnswerGuideDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：答题界面
 */
public class PractiseActivity extends MVPBaseActivity<PractiseContract.View, PractisePresenter> implements TestFragmentDialog.CountdownDilalog, AnswerInterface, PractiseContract.View, ViewPager.OnPageChangeListener, TestFragmentDialog.TestCollection {

    /**
     * Message id for the one-second tick. Each tick posts the next one, so
     * removeCallbacksAndMessages(null) is what stops the loop.
     */
    public static final int COUNTDOWN = 0x01;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_another_do)
    TextView tvAnotherDo;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.tv_pause_start)
    TextView tvPauseStart;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.tv_sheet_submit)
    TextView tvSheetSubmit;

    /**
     * Pages in pager order. It stays null until the first non-empty load, and the click handlers
     * test for that. The last element is the answer card except in Error mode.
     */
    private List<MVPBaseFragment> pagerList;
    /**
     * Index of the selected page in pagerList, not in queryQuestionList, because a comprehensive
     * question spans several pages. It is reset to 0 whenever the pager is rebuilt.
     */
    private int qstPosition = 0;
    /**
     * Page to return to after the submit button jumped to the last page. -1 means none, and then
     * back finishes the activity.
     */
    private int lastPageNumber = -1;

    private String paperName;
    private String type;
    private int id;
    private int questionnumber = 0;
    private ProgressDialog progressDialog;
    private int questionsort = 0;
    private TestExtractClass testExtractClass;
    /**
     * Mirrors the favourite state of the current page and chooses between adding and cancelling on
     * a collection click.
     */
    private boolean isCollect;
    private String qstId;
    /**
     * Top-level question beans; user answers are written into them and the whole list is
     * submitted.
     */
    private List<QuestionBean> queryQuestionList;
    private volatile Map<String, String> subMap = new HashMap<>();
    private int position = 0;
    private String subType = "1";
    private int subjectId = 0;//练习的科目
    /**
     * When greater than 0, the buttons submit the paper; otherwise they restart or exit.
     */
    private int questionsNum = 0;//练习是否有未提交的试卷
    /**
     * Elapsed answering time in seconds, one per tick.
     */
    private int testTime = 0;//答题时间
    private int epId = 0;//练习试卷ID
    private int recordId = 0;//试卷记录ID
    /**
     * Milliseconds shown in tvTiming. It starts at replyTime minutes times 60000 and grows by 1000
     * per tick: replyTime 30 gives 1800000, and five ticks later 1805000.
     */
    private int totalTime = 0;//总时间
    private boolean isPause;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNTDOWN:
                    totalTime = totalTime + 1000;
                    testTime = testTime + 1;
                    // The tick can run while the bound view is unavailable, so the text update is
                    // skipped rather than failing.
                    if (tvTiming != null) {
                        tvTiming.setText(Utils.getTimeShort(totalTime));
                    }
                    sendEmptyMessageDelayed(COUNTDOWN, 1000);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initData() {
        // The presenter's frist() runs before any other setup. The EventBus registration here is
        // paired with the unregister in onDestroy.
        mPresenter.frist();
        EventBus.getDefault().register(this);
        progressDialog = new ProgressDialog(this);
        testExtractClass = new TestExtractClass();
        // The timer and the pause button start hidden; counting begins only when the start event
        // is received.
        tvTiming.setVisibility(View.GONE);
        tvPauseStart.setVisibility(View.GONE);
        new AnswerGuideDialog(this).show();
        tvCollection.setVisibility(View.VISIBLE);
        tvQuestionCount.setVisibility(View.VISIBLE);
        tvCurrentNum.setVisibility(View.VISIBLE);
        tvSheetSubmit.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        qstId = intent.getStringExtra("qstId");
        questionsNum = intent.getIntExtra("questionsNum", 0);

        id = intent.getIntExtra("id", 0);
        paperName = intent.getStringExtra("name");
        epId = intent.getIntExtra("epId", 0);
        type = intent.getStringExtra("type");
        // Both branches set the same submit label; only the tvAnotherDo text depends on whether
        // questionsNum is positive.
        if (questionsNum > 0) {
            tvSheetSubmit.setText(R.string.sheet_submit);
            tvAnotherDo.setText("下次再做");
        } else {
            tvSheetSubmit.setText(R.string.sheet_submit);
            tvAnotherDo.setText("重新做题");
        }
        // Only "Error" loads by qstId. "Practise", any other value or a null type all load the
        // practice paper by id.
        if (TextUtils.equals(type, "Practise")) {
            mPresenter.getPractiseData(id + "", questionsNum);
            tvAnotherDo.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(type, "Error")) {
            tvAnotherDo.setVisibility(View.GONE);
            mPresenter.getErrorData(qstId, questionsNum);
            tvSheetSubmit.setText(R.string.paper_exit);
        } else {
            mPresenter.getPractiseData(id + "", questionsNum);
            tvAnotherDo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread. The first tick comes one second after "start_to_answer"; other
     * messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void eventBus(MessageEvent event) {
        if (TextUtils.equals(event.message, "start_to_answer")) {
            handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_another_do, R.id.tv_collection, R.id.tv_pause_start, R.id.tv_sheet_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Same rule as onBackPressed: undo a jump to the last page first, otherwise leave.
                if (lastPageNumber >= 0) {
                    vpContent.setCurrentItem(this.lastPageNumber);
                    lastPageNumber = -1;
                } else {
                    finish();
                }
                break;
            case R.id.tv_another_do://下次再做
                // With an unfinished paper, this submits the current answers with flag 1, where
                // the final submit uses 0. Otherwise it clears the local answers and asks the
                // presenter to reload. Either way queryQuestionList must already be loaded.
                if (questionsNum > 0) {
                    mPresenter.submitExamPaper(queryQuestionList, 1, subjectId, testTime, epId, paperName);
                } else {
                    queryQuestionList.clear();
                    mPresenter.afreshPractise(epId, type, id + "", questionsNum);
                }
                break;
            case R.id.tv_collection:
                if (pagerList == null) {
                    break;
                }
                Log.i("TAG", "qstPosition=" + qstPosition + "=pagerList=" + pagerList.size());
                // The question id is read from the current fragment, because the page index does
                // not match the question index once comprehensive questions occur.
                int qstId = pagerList.get(qstPosition).qstId;
                Log.e("TAG", "qstId==" + qstId);
                if (isCollect) {
                    testExtractClass.cancelCollection(String.valueOf(qstId), this, "PractiseActivity");
                } else {
                    testExtractClass.addCollection(String.valueOf(qstId), this, "PractiseActivity");
                }
                break;
            case R.id.tv_pause_start://计时暂停
                // Resuming schedules the next tick after 500 ms. Pausing removes every pending
                // message, which ends the self-rescheduling chain.
                if (isPause) {
                    handler.sendEmptyMessageDelayed(COUNTDOWN, 500);
                    tvPauseStart.setText("暂停");
                    isPause = false;
                } else {
                    handler.removeCallbacksAndMessages(null);
                    tvPauseStart.setText("开始");
                    isPause = true;
                }

                break;
            case R.id.tv_sheet_submit:
                // Nothing loaded: only Error mode's button, which always exits, has work to do.
                if (pagerList == null) {
                    if (TextUtils.equals(type, "Error")) {
                        finish();
                    }
                    break;
                }

                // On the last page, with an unfinished paper, Error mode exits and other modes
                // submit with flag 0; with no unfinished paper it just exits. On any other page,
                // Error mode exits. Other modes remember the page in lastPageNumber and jump to
                // the last page, the answer card, so back can return.
                if (pagerList.size() - 1 == qstPosition) {
                    Log.i("TAG", "。。。。=交卷。。。。。");
                    if (questionsNum > 0) {
                        if (TextUtils.equals(type, "Error")) {
                            finish();
                        } else {
                            mPresenter.submitExamPaper(queryQuestionList, 0, subjectId, testTime, epId, paperName);
                        }
                    } else {
                        finish();
                    }
                } else {
                    if (TextUtils.equals(type, "Error")) {//从错题强化进来
                        finish();
                    } else {
                        lastPageNumber = qstPosition;
                        vpContent.setCurrentItem(pagerList.size() - 1);
                    }

                }

                break;

        }
    }


    @Override
    public void showPractiseData(PractiseEntity practiseEntity) {
        // A failed response only shows the server message and leaves every field unchanged.
        if (!practiseEntity.isSuccess()) {
            Toast.makeText(this, practiseEntity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Paper metadata from the response overrides the intent's epId, and paperName and
        // subjectId are later used for submission.
        subjectId = practiseEntity.getEntity().getExamPaper().getSubjectId();
        epId = practiseEntity.getEntity().getExamPaper().getId();
        paperName = practiseEntity.getEntity().getExamPaper().getName();
        // replyTime is in minutes; for example 45 becomes 2700000 ms.
        totalTime = practiseEntity.getEntity().getExamPaper().getReplyTime() * 60 * 1000;
        Log.e("TAG", "==============" + practiseEntity.getEntity().getExamPaper().getReplyTime());
        queryQuestionList = practiseEntity.getEntity().getQueryQuestionList();
        // An empty or null list builds no pager, so pagerList stays as it was, which is null on
        // the first load.
        if (queryQuestionList != null && queryQuestionList.size() > 0) {
            AnswerCardFragment fragment = new AnswerCardFragment();
            Bundle bundle = new Bundle();
            // Bundle position -1 is the same sentinel that onPageSelected tests on a page's
            // position field to hide the question-only controls.
            bundle.putInt("position", -1);
            bundle.putSerializable("PractiseEntity", practiseEntity);
            fragment.setArguments(bundle);
            initViewPager(queryQuestionList, fragment);
        }
    }

    @Override
    public void showErrorData(QuestionInfoEntity questionInfoEntity) {
        if (!questionInfoEntity.isSuccess()) {
            Toast.makeText(this, questionInfoEntity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        queryQuestionList = questionInfoEntity.getEntity();
        if (queryQuestionList != null && queryQuestionList.size() > 0) {
            AnswerCardFragment fragment = new AnswerCardFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", -1);
            bundle.putSerializable("QuestionInfoEntity", questionInfoEntity);
            fragment.setArguments(bundle);
            initViewPager(queryQuestionList, fragment);
        }
    }

    @Override
    public void submitExamResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            Utils.exitProgressDialog(progressDialog);
            Log.e("TAG", "onResponse: success===" + success);
            if (success == true) {
                finish();

            } else {
                Utils.setToast(this, message);
            }
        } catch (JSONException e) {
            Log.e("TAG", "联系题库提交试卷返回参数解析：" + e.getMessage());

            e.printStackTrace();
        }
    }

    /**
     * Takes a pager index, not a question index; the two differ after any comprehensive question.
     */
    public void scrollToViewPager(int position) {
        vpContent.setCurrentItem(position);
    }

    private void initViewPager(List<QuestionBean> queryQuestionList, AnswerCardFragment fragment) {
        // Rebuilding replaces the pages entirely. The collection button starts from the first
        // question's favoritesId, because onPageSelected does not run for the initial page.
        pagerList = new ArrayList<MVPBaseFragment>();
        if (queryQuestionList.get(0).getFavoritesId() > 0) {
            isCollect = true;
            tvCollection.setText("已收藏");
        } else {
            isCollect = false;
            tvCollection.setText("收藏试题");
        }
        // A 1-based display number that rises once per top-level question. For [single,
        // comprehensive with 3 sub-questions, single] the pages get positions 1,2,2,2,3 and
        // questionnumber 0,1,1,1,2, followed by the card.
        int position = 0;
        for (int i = 0; i < queryQuestionList.size(); i++) {
            QuestionBean qstMiddleListBean = queryQuestionList.get(i);
            if (qstMiddleListBean.getQstType() == 4) {//综合题
                // The loop below assumes a type-4 question carries a non-null sub-question list.
                List<QuestionBean> queryQuestionList1 = qstMiddleListBean.getQueryQuestionList();
                position++;
                qstMiddleListBean.setQstId(qstMiddleListBean.getId());
                for (int j = 0; j < queryQuestionList1.size(); j++) {
                    ComprehensiveFragment comprehensiveFragment = new ComprehensiveFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putInt("questionnumber", i);
                    bundle.putInt("questionsort", i);
                    bundle.putInt("zhquestionnumber", j);
                    bundle.putBoolean("isAllowShowParse", true);
                    // Each sub-question's qstId is copied from its id and its sort is set to the
                    // shared display number, so answer records and submission can find it.
                    qstMiddleListBean.getQueryQuestionList().get(j).setQstId(qstMiddleListBean.getQueryQuestionList().get(j).getId());
                    qstMiddleListBean.getQueryQuestionList().get(j).setSort(position);
                    // Every sub-question page receives the whole parent bean and picks its part
                    // with zhquestionnumber j.
                    bundle.putSerializable("QstMiddleListBean", qstMiddleListBean);
                    comprehensiveFragment.setArguments(bundle);
                    pagerList.add(comprehensiveFragment);
                }
            } else {
                position++;
                SingleChooseFragment singleChooseFragment = new SingleChooseFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putInt("questionnumber", i);
                bundle.putInt("questionsort", i);
                bundle.putBoolean("isAllowShowParse", true);//解析
                bundle.putInt("zhquestionnumber", -1);//综合题显示
                bundle.putString("testtype", "练习题");
                qstMiddleListBean.setQstId(qstMiddleListBean.getId());
                qstMiddleListBean.setSort(position);
                bundle.putSerializable("QstMiddleListBean", qstMiddleListBean);
                singleChooseFragment.setArguments(bundle);
                pagerList.add(singleChooseFragment);
            }

        }
        // Error mode has no answer card, so its last page is a question.
        if (!TextUtils.equals(type, "Error")) {
            pagerList.add(fragment);
        }
        vpContent.setOffscreenPageLimit(0);
        AnswerPagerAdapter answerPagerAdapter = new AnswerPagerAdapter(getSupportFragmentManager(), pagerList);
        vpContent.setAdapter(answerPagerAdapter);
        Utils.exitProgressDialog(progressDialog);
        // The count shows top-level questions, not pages; the example above shows "/3" over five
        // question pages.
        tvQuestionCount.setText("/" + queryQuestionList.size());
        tvCurrentNum.setText("1");
        qstPosition = 0;
        // "退出" is set by onPageSelected on the last page when there is no unfinished paper. After
        // a reload from there, the controls are shown again and the mid-paper label is restored.
        if (TextUtils.equals(tvSheetSubmit.getText().toString(), "退出")) {
            tvCollection.setVisibility(View.VISIBLE);
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvSheetSubmit.setText("答题卡/退出");
        }
        // Registered after the adapter is set; the state for page 0 is set directly above instead.
        vpContent.addOnPageChangeListener(this);
    }

    @Override
    public void setUserAnswer(int questionsort, int position, String useranser) {
        // questionsort is the question's index in queryQuestionList, which the fragments received
        // as i.
        Log.e("TAG", "练习题各个题答案setUserAnswer: questionsort===" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=answer=" + useranser);
        // Stores the answer in the shared bean, then asks the presenter to record the answer for
        // that question id within epId.
        queryQuestionList.get(questionsort).setUserAnswer(useranser);
        mPresenter.submitRecord(queryQuestionList.get(questionsort).getQstId(), epId);
    }

    @Override
    public void setUserAnswer(int questionsort, int position, int zhposition, String useranser) {
        Log.i("TAG", "练习题中综合题答案setUserAnswer" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=zhposition=" + zhposition + "=answer=" + useranser);
        // zhposition selects the sub-question inside the comprehensive question at questionsort.
        queryQuestionList.get(questionsort).getQueryQuestionList().get(zhposition).setUserAnswer(useranser);
        mPresenter.submitRecord(queryQuestionList.get(questionsort).getQueryQuestionList().get(zhposition).getQstId(), epId);
    }

    @Override
    public void setUserFillList(int questionsort, int position, int ansPosition, String useranser) {
        Log.e("TAG", "练习题中综合题答案setUserFillList;" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=ansPosition=" + ansPosition + "=answer=" + useranser);
        // The bean's fill list must be non-null; it is changed in place.
        List<String> userFillList = queryQuestionList.get(questionsort).getUserFillList();
        // Pads with empty strings until index ansPosition exists, then stores the answer. For size
        // 1 and ansPosition 2, the loop adds "" at 1 and 2 and index 2 is then set. When the size
        // is exactly ansPosition+1, nothing is added and the slot is overwritten.
        if (userFillList.size() <= ansPosition + 1) {
            for (int i = userFillList.size(); i < ansPosition + 1; i++) {
                userFillList.add(i, "");
            }
            userFillList.set(ansPosition, useranser);
        } else {
            userFillList.set(ansPosition, useranser);
        }
        // Writes back the same list object that was just changed.
        queryQuestionList.get(questionsort).setUserFillList(userFillList);
        mPresenter.submitRecord(queryQuestionList.get(questionsort).getQstId(), epId);

    }

    @Override
    public void setUserFillList(int questionsort, int position, int zhposition, int ansPosition, String useranser) {
        Log.e("TAG", "练习题中综合题答案setUserFillList;" + queryQuestionList + "=zhposition=" + zhposition + "=ansPosition=" + ansPosition + "=questionsort=" + questionsort + "=position=" + position + "=ansPosition=" + ansPosition + "=answer=" + useranser);
        // Same padding rule as the four-argument overload, applied to the sub-question at
        // zhposition.
        List<String> userFillList = queryQuestionList.get(questionsort).getQueryQuestionList().get(zhposition).getUserFillList();
        if (userFillList.size() <= ansPosition + 1) {
            for (int i = userFillList.size(); i < ansPosition + 1; i++) {
                userFillList.add(i, "");
            }
            userFillList.set(ansPosition, useranser);
        } else {
            userFillList.set(ansPosition, useranser);
        }
        queryQuestionList.get(questionsort).getQueryQuestionList().get(zhposition).setUserFillList(userFillList);
        mPresenter.submitRecord(queryQuestionList.get(questionsort).getQueryQuestionList().get(zhposition).getQstId(), epId);
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.qstPosition = position;
        // Reads the numbering stored on the fragment, so pages of one comprehensive question share
        // a number.
        this.questionnumber = pagerList.get(position).questionnumber - 1;
        this.questionsort = pagerList.get(position).questionsort;
        Log.e("TAG", "onPageSelected  qstPosition=" + qstPosition + "=questionnumber=" + questionnumber + "=questionsort=" + questionsort + "：判断=：" + pagerList.get(position).position);
        // A page whose position is -1 is the answer card, so collection, count and number are
        // hidden.
        if (pagerList.get(position).position == -1) {
            tvCollection.setVisibility(View.GONE);
            tvQuestionCount.setVisibility(View.GONE);
            tvCurrentNum.setVisibility(View.GONE);
        } else {
            tvCollection.setVisibility(View.VISIBLE);
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvSheetSubmit.setVisibility(View.VISIBLE);
            tvCurrentNum.setText("" + (pagerList.get(position).questionnumber));
            Log.e("TAG", "onPageSelected=" + pagerList.get(position).favoritesId + "   id=" + pagerList.get(position).qstId);
            // Favourite state comes from the page fragment, which AddCollection and
            // CancelCollection update, so revisiting a page shows the latest result.
            if (pagerList.get(position).favoritesId > 0) {
                isCollect = true;
                tvCollection.setText("已收藏");
            } else {
                isCollect = false;
                tvCollection.setText("收藏试题");
            }
        }

        // Label examples: an unfinished Practise paper shows "交卷" on the last page and "答题卡/交卷"
        // elsewhere; with questionsNum 0 the labels are "退出" and "答题卡/退出".
        if (position == pagerList.size() - 1) {
            if (questionsNum > 0) {
                if (TextUtils.equals(type, "Error")) {
                    tvSheetSubmit.setText(R.string.paper_exit);
                } else {
                    tvSheetSubmit.setText("交卷");
                }
            } else {
                tvSheetSubmit.setText("退出");
            }

        } else {
            if (questionsNum > 0) {
                if (TextUtils.equals(type, "Error")) {
                    tvSheetSubmit.setText("退出试卷");
                } else {
                    tvSheetSubmit.setText("答题卡/交卷");
                }
            } else {
                tvSheetSubmit.setText("答题卡/退出");
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // The first back press after jumping to the last page returns to the saved page; the next
        // one finishes.
        if (lastPageNumber >= 0) {
            vpContent.setCurrentItem(this.lastPageNumber);
            lastPageNumber = -1;
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are dropped so the Handler stops posting into a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解绑
    }

    @Override
    public void CountodownEnd() {
        // Submits with the same flag 0 as the last-page submit and the current testTime.
        mPresenter.submitExamPaper(queryQuestionList, 0, subjectId, testTime, epId, paperName);
    }

    @Override
    public void AddCollection(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success == true) {
                tvCollection.setText("已收藏");
                isCollect = true;
                Log.e("TAG", "我是添加收藏第几次：");
                EventBus.getDefault().post(new MessageEvent("addCollection", ""));
                // Marks the current page's fragment as favourited, so onPageSelected shows "已收藏"
                // when it is revisited. The "addCollection" event is posted for other subscribers.
                pagerList.get(qstPosition).setFavoritesId(1);
            }
            Utils.setToast(this, "收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=AddCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void CancelCollection(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success == true) {
                tvCollection.setText("收藏试题");
                isCollect = false;
                Log.e("TAG", "我是取消收擦：");
                EventBus.getDefault().post(new MessageEvent("cancelCollection", ""));
                pagerList.get(qstPosition).setFavoritesId(-1);
            }
            Utils.setToast(this, "取消收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=CancelCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }
}
