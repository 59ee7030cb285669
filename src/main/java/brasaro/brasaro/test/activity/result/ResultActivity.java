/*
 * Shows the report for one submitted test paper. initData prepares the presenter, reads the
 * paperId extra, opens a progress dialog and asks for the report. The presenter passes each
 * successful reply to showData. While the record is still unread, showData schedules another
 * request through the handler one second later. Otherwise it fills the RecyclerView through a
 * ResultAdapter and adds a header with score, accuracy ring, times and description. The bottom
 * buttons switch the adapter between all answers and wrong answers only, and onDestroy drops any
 * poll that is still pending.
 */
package brasaro.brasaro.test.activity.result;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import brasaro.brasaro.R;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.test.adapter.ResultAdapter;
import brasaro.brasaro.test.entity.AnswerEntity;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.ResultsStepView;

public class ResultActivity extends MVPBaseActivity<ResultContract.View, ResultPresenter> implements ResultContract.View {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Stays null until the first report that is marked read reaches showData, which is why the
     * click handlers check it first.
     */
    private ResultAdapter resultAdapter;
    /**
     * Read once in initData and reused by every repeated request the handler triggers.
     */
    private String paperId;
    private ProgressDialog progressDialog;
@SuppressLint("HandlerLeak")
private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 1 is the only message this handler acts on, and showData posts it for a report that
        // is not ready yet.
        if (msg.what == 1){
            mPresenter.getNetData(paperId);
        }
    }
};


    @Override
    protected void initData() {
        // Must come before getNetData, because it builds the service object that the presenter's
        // request uses.
        mPresenter.frist();
        paperId = getIntent().getStringExtra("paperId");
        // The dialog has to exist before showProgressDialog hands it to Utils.
        progressDialog = new ProgressDialog(this);
        showProgressDialog();
        mPresenter.getNetData(paperId);
    }

    @Override
    public void showData(AnswerEntity answerEntity) {
        // The report is not ready yet: request it again after a second
        if (TextUtils.equals(answerEntity.getEntity().getPaperRecord().getRead(),"false")){
            Message message = new Message();
            message.what = 1;
            // Delayed by 1000 ms, so an unread report is asked for again about once a second until
            // the read flag stops being "false".
            handler.sendMessageDelayed(message,1000);
            // Returning here skips building the list, so the progress dialog stays open while
            // polling continues.
            return;
        }
        // Falls back to an empty string when the getter chain throws, for example when
        // getPaperType() returns null as the check in initHeaderView allows.
        String showResult = "";
        try {
            showResult = answerEntity.getEntity().getPaperType().getShowResult();

        } catch (Exception e) {
            Log.e("TAG", "parseData: 无此参数");
        }
        // Each read report that gets this far builds a new adapter, so the list is replaced rather
        // than appended to.
        resultAdapter = new ResultAdapter(R.layout.item_result, answerEntity.getEntity().getPaperMiddleList(), showResult);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(resultAdapter);

        // Must run after the adapter exists, because the header is attached through
        // resultAdapter.addHeaderView.
        initHeaderView(answerEntity);
    }

    /**
     * Inflates the header layout, fills it from the paper record and paper type, and sets which
     * summary views are visible according to showResult before attaching the header to the list.
     */
    private void initHeaderView(AnswerEntity answerEntity) {
        View headerView = View.inflate(this, R.layout.test_result_header, null);
        AnswerEntity.EntityBean.ExamPaperBean examPaper = answerEntity.getEntity().getExamPaper();
        AnswerEntity.EntityBean.PaperRecordBean paperRecord = answerEntity.getEntity().getPaperRecord();

        TextView tvPaperName = (TextView) headerView.findViewById(R.id.tv_paper_name);
        TextView tvScore = (TextView) headerView.findViewById(R.id.tv_score);
        TextView tvDescription = (TextView) headerView.findViewById(R.id.tv_description);
        ResultsStepView progressRound = (ResultsStepView) headerView.findViewById(R.id.progress_round);
        TextView tvSubmitTime = (TextView) headerView.findViewById(R.id.tv_submit_time);
        TextView tvAnswerTime = (TextView) headerView.findViewById(R.id.tv_answer_time);
        TextView tvSubjectiveScore = (TextView) headerView.findViewById(R.id.tv_subjective_score);
        TextView tvObjectiveScore = (TextView) headerView.findViewById(R.id.tv_objective_score);


        if (answerEntity.getEntity().getPaperType()!=null) {
            AnswerEntity.EntityBean.PaperTypeBean paperType = answerEntity.getEntity().getPaperType();

            if (paperType != null) {
                tvScore.setText("得分数：" + paperRecord.getUserScore());
                progressRound.setStepMax(100);
                // The ring runs from 0 to 100, so accuracy is scaled and truncated: 0.857 becomes
                // 85.7 and then 85.
                progressRound.setCurrentStep((int) (paperRecord.getAccuracy() * 100.0));
                tvSubmitTime.setText(paperRecord.getAddTime());
                // The test time is multiplied by 1000 before formatting: 90 becomes 90000.
                tvAnswerTime.setText(Utils.formatDuring(paperRecord.getTestTime() * 1000));
                // Concatenating with an empty string turns the score into text before setText
                // receives it.
                tvSubjectiveScore.setText("" + paperRecord.getSubjectiveScore());
                tvObjectiveScore.setText("" + paperRecord.getObjectiveScore());
                // A null description shows as empty text instead of being passed on as null.
                if (paperType.getDescribtion() == null) {
                    tvDescription.setText("");
                } else {
                    tvDescription.setText(paperType.getDescribtion());
                }
                // Switching on a null String throws NullPointerException, so the null case is
                // handled first and hides both views.
                if (paperType.getShowResult()==null){
                    tvScore.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                }else {
                    // "score" and "optionRate" keep the score and description. "comment" hides the
                    // score, "blank" hides both, and any other value leaves both visible.
                    switch (paperType.getShowResult()){
                        case "score":
                            break;
                        case "comment":
                            tvScore.setVisibility(View.GONE);
                            break;
                        case "blank":
                            tvScore.setVisibility(View.GONE);
                            tvDescription.setVisibility(View.GONE);
                            break;
                        case "optionRate":
                            break;
                    }
                }
            }
        }
        // Set outside the paper-type check, so the name appears even when getPaperType() is null.
        tvPaperName.setText(examPaper.getName());
        // The dialog closes once the list draws with its header. The listener stays registered, so
        // exitProgressDialog also runs on later draws.
        rvContent.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                exitProgressDialog();
            }
        });
        // Added last, after every header view has been filled.
        resultAdapter.addHeaderView(headerView);
    }

    /**
     * Back closes the screen. The other two buttons switch the adapter between showing all answers
     * and only wrong ones, and do nothing before a report has loaded.
     */
    @OnClick({R.id.iv_back, R.id.tv_check_all, R.id.tv_check_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_all:
                if (resultAdapter != null) {
                    resultAdapter.setShowError(false);
                }

                break;
            case R.id.tv_check_error:
                if (resultAdapter != null) {
                    resultAdapter.setShowError(true);
                }
                break;
        }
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
        super.onDestroy();
        // A null token removes every pending message, so no poll fires after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result;
    }
}
