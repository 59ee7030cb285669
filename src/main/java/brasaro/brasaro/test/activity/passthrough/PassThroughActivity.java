/*
 * Loads the level through the presenter, then builds one SingleChooseFragment page per question in
 * parseData and starts a one-second clock. The answer pages write their picks back through the
 * AnswerInterface setters, and move on through scrollToPager or stop through popDefeatDialog.
 * Every ending stops the clock and asks the presenter to submit, with subMap filled by mapSub. The
 * reply comes back to submitExitPager. qstPosition tracks the current page for the collection
 * button, the defeat count and the exit count.
 */
package brasaro.brasaro.test.activity.passthrough;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brasaro.brasaro.R;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.test.Interface.AnswerInterface;
import brasaro.brasaro.test.adapter.AnswerPagerAdapter;
import brasaro.brasaro.test.entity.PassThroughEntity;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.test.fragment.paper.singlechoose.SingleChooseFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.CustomViewPager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闯关: the questions of the player's current level, one page each, against the clock. A right pick
 * opens the next question, a wrong one ends the run; either way the questions played are submitted
 * as a record, and a level whose questions were all right opens the next level.
 */
public class PassThroughActivity extends MVPBaseActivity<PassThroughContract.View, PassThroughPresenter>
        implements PassThroughContract.View, AnswerInterface, ViewPager.OnPageChangeListener {
    /**
     * The message code for the clock's tick, and the only code the handler acts on.
     */
    public static final int COUNTDOWN = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.tv_pt_number)
    TextView tvPtNumber;
    @BindView(R.id.vp_content)
    CustomViewPager vpContent;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.iv_exit)
    TextView ivExit;
    @BindView(R.id.tv_holder_name)
    TextView tvHolderName;
    @BindView(R.id.tv_user_count)
    TextView tvUserCount;
    @BindView(R.id.tv_cost_time)
    TextView tvCostTime;

    private ProgressDialog progressDialog;
    private List<QuestionBean> queryQuestionList;
    private Map<String, String> subMap = new HashMap<>();
    /**
     * Set from the reply in parseData and reused in the record and in the level check after a
     * submit.
     */
    private int subjectId = 0, epId = 0, qstPosition = 0, ptNumber = 0, levelCount = 0;
    /**
     * Seconds spent on this run, sent with the record.
     */
    private int testTime = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNTDOWN) {
                testTime++;
                // Seconds are turned into milliseconds for getTimeShort; 75 ticks pass 75000.
                tvTiming.setText(Utils.getTimeShort(testTime * 1000L));
                sendEmptyMessageDelayed(COUNTDOWN, 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pass_through;
    }

    @Override
    protected void initData() {
        mPresenter.first();
        progressDialog = new ProgressDialog(this);
        // Without an "id" extra, the level is requested with 0.
        mPresenter.getNetData(getIntent().getIntExtra("id", 0));
    }

    @Override
    public void parseData(PassThroughEntity data) {
        if (!data.isSuccess()) {
            Utils.setToast(this, data.getMessage());
            finish();
            return;
        }
        PassThroughEntity.EntityBean entity = data.getEntity();
        queryQuestionList = entity.getQueryQuestionList();
        // A null or empty list ends the screen before any page or clock exists.
        if (queryQuestionList == null || queryQuestionList.isEmpty()) {
            Utils.setToast(this, "当前试卷没有试题");
            finish();
            return;
        }
        epId = entity.getExamPaper().getId();
        subjectId = entity.getExamPaper().getSubjectId();
        ptNumber = entity.getPtNumber();
        levelCount = entity.getLevelCount();
        // Shows the level as a fraction of all levels, e.g. level 3 of 10 reads 第3/10关.
        tvPtNumber.setText("第" + ptNumber + "/" + levelCount + "关");
        // The record holder is the fastest player who cleared this level.
        tvHolderName.setText("擂主：" + (TextUtils.isEmpty(entity.getHolderName()) ? "暂无" : entity.getHolderName()));
        tvUserCount.setText("闯关成功" + entity.getUserCount() + "人");
        tvCostTime.setText("用时" + Utils.getTimeShort(entity.getCostTime() * 1000L));
        List<MVPBaseFragment> pagerList = new ArrayList<>();
        for (int i = 0; i < queryQuestionList.size(); i++) {
            QuestionBean questionBean = queryQuestionList.get(i);
            // The question's id becomes its qstId, which collection and the record read, and its
            // sort is its 1-based place.
            questionBean.setQstId(questionBean.getId());
            questionBean.setSort(i + 1);
            SingleChooseFragment fragment = new SingleChooseFragment();
            Bundle bundle = new Bundle();
            // position is 1-based and questionnumber 0-based: the first question gets 1 and 0.
            bundle.putInt("position", i + 1);
            bundle.putInt("questionnumber", i);
            bundle.putInt("questionsort", 0);
            bundle.putInt("zhquestionnumber", -1);
            // Parses stay hidden while playing.
            bundle.putBoolean("isAllowShowParse", false);
            bundle.putString("testtype", "闯关");
            bundle.putSerializable("QstMiddleListBean", questionBean);
            fragment.setArguments(bundle);
            pagerList.add(fragment);
        }
        vpContent.setAdapter(new AnswerPagerAdapter(getSupportFragmentManager(), pagerList));
        vpContent.addOnPageChangeListener(this);
        tvQuestionCount.setText("/" + queryQuestionList.size());
        // Called by hand because the pager reports no selection for its first page, and the
        // counter and collection text still need filling.
        onPageSelected(0);
        // The clock starts only once the pages exist, so load time is not counted.
        handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
    }

    /**
     * A right answer on question n-1 moves to question n; past the last one the level is won.
     */
    public void scrollToPager(int number) {
        // With 5 questions, number 3 opens the fourth page, and number 5 wins with all 5
        // submitted.
        if (number < queryQuestionList.size()) {
            vpContent.setCurrentItem(number);
        } else {
            popSubmitDialog("闯关成功", number);
        }
    }

    public void popDefeatDialog() {
        // Counts the failed question too: failing on index 2 submits 3.
        popSubmitDialog("闯关失败", qstPosition + 1);
    }

    /**
     * Stops the clock and, once the player confirms, submits the first count questions. The
     * page's own answer is stored before the confirm can come.
     */
    private void popSubmitDialog(final String subContent, final int count) {
        // Stopping the clock here freezes testTime, so the dialog and the record show the same
        // time.
        handler.removeCallbacksAndMessages(null);
        new AlertDialog.Builder(this)
                .setMessage(subContent + "，用时" + Utils.getTimeShort(testTime * 1000L))
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.submitExam(subMap, count, subContent);
                    }
                })
                .show();
    }

    /**
     * Fills the record of the first currentPos questions into the map the presenter then submits.
     */
    @Override
    public void mapSub(int currentPos) {
        // Entries from an earlier submit stay in the map, and the fixed keys are overwritten each
        // time.
        subMap.put("optype", "0");
        subMap.put("userId", String.valueOf(Constants.ID));
        subMap.put("paperRecord.type", "1");
        subMap.put("paperRecord.subjectId", String.valueOf(subjectId));
        subMap.put("paperRecord.testTime", String.valueOf(testTime));
        subMap.put("paperRecord.epId", String.valueOf(epId));
        // Records are numbered from 0 to currentPos-1, in list order.
        for (int i = 0; i < currentPos; i++) {
            QuestionBean bean = queryQuestionList.get(i);
            String record = "record[" + i + "].";
            subMap.put(record + "paperMiddle", String.valueOf(epId));
            subMap.put(record + "pointId", String.valueOf(bean.getPointId()));
            subMap.put(record + "answerLite", String.valueOf(bean.getIsAsr()));
            subMap.put(record + "qstIdsLite", String.valueOf(bean.getQstId()));
            subMap.put(record + "qstType", String.valueOf(bean.getQstType()));
            subMap.put(record + "score", String.valueOf(bean.getScore()));
            // Type 7 sends its blanks joined by commas, e.g. ["a","b"] becomes "a,b". Every other
            // type sends its single answer.
            subMap.put(record + "userAnswer", bean.getQstType() == 7
                    ? TextUtils.join(",", bean.getUserFillList()) : String.valueOf(bean.getUserAnswer()));
        }
    }

    @Override
    public void submitExitPager(String message, String subContent) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.getBoolean("success")) {
                Utils.setToast(this, subContent);
                // A won level below the last opens the next one in a fresh screen.
                if (TextUtils.equals(subContent, "闯关成功") && ptNumber < levelCount) {
                    // The same intent, with the same id extra, opens again and this screen then
                    // finishes.
                    startActivity(getIntent());
                }
                finish();
            } else {
                // On a failed submit the screen stays open, with the clock already stopped.
                Utils.setToast(this, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCollectionText(boolean b) {
        tvCollection.setText(b ? "已收藏" : "收藏试题");
        // 1 and -1 give the same above-zero test that onViewClicked and onPageSelected use.
        queryQuestionList.get(qstPosition).setFavoritesId(b ? 1 : -1);
        Utils.setToast(this, b ? "收藏成功" : "取消收藏成功");
    }

    @OnClick({R.id.iv_back, R.id.tv_collection, R.id.iv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_collection:
                if (queryQuestionList == null) {
                    return;
                }
                QuestionBean questionBean = queryQuestionList.get(qstPosition);
                // A question already collected is uncollected, and any other is collected.
                if (questionBean.getFavoritesId() > 0) {
                    mPresenter.sendNoCollection(questionBean.getQstId());
                } else {
                    mPresenter.sendCollention(questionBean.getQstId());
                }
                break;
            case R.id.iv_exit:
                // Leaving submits the questions answered so far.
                if (queryQuestionList == null) {
                    finish();
                } else {
                    handler.removeCallbacksAndMessages(null);
                    // Counts only the questions before the current page: leaving on index 2
                    // submits 2.
                    mPresenter.submitExam(subMap, qstPosition, "退出闯关");
                }
                break;
        }
    }

    @Override
    public void setUserAnswer(int questionsort, int position, String answer) {
        queryQuestionList.get(position).setUserAnswer(answer);
    }

    @Override
    public void setUserAnswer(int questionsort, int position, int zhquestionnumber, String answer) {
        queryQuestionList.get(position).getQueryQuestionList().get(zhquestionnumber).setUserAnswer(answer);
    }

    @Override
    public void setUserFillList(int questionsort, int position, int ldid, String answer) {
        List<String> userFillList = queryQuestionList.get(position).getUserFillList();
        // Pads with empty blanks so set() can reach ldid; ldid 2 on an empty list gives three
        // entries before the set.
        while (userFillList.size() <= ldid) {
            userFillList.add("");
        }
        userFillList.set(ldid, answer);
    }

    @Override
    public void setUserFillList(int questionsort, int position, int zhquestionnumber, int ldid, String answer) {
        List<String> userFillList = queryQuestionList.get(position).getQueryQuestionList().get(zhquestionnumber).getUserFillList();
        // Same padding for a blank inside a sub-question.
        while (userFillList.size() <= ldid) {
            userFillList.add("");
        }
        userFillList.set(ldid, answer);
    }

    @Override
    public void onPageSelected(int position) {
        // Kept for the collection button, the defeat count and the exit count.
        qstPosition = position;
        tvCurrentNum.setText(String.valueOf(position + 1));
        tvCollection.setText(queryQuestionList.get(position).getFavoritesId() > 0 ? "已收藏" : "收藏试题");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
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
    protected void onDestroy() {
        // Removed before super so no tick touches tvTiming once the activity is going away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
