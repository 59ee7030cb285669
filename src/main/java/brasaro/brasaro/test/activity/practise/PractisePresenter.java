/*
 * Loads practise or wrong/collected question sets from a web service, submits a finished paper and
 * per-question wrong-answer records, and can reset a paper and then reload its questions,
 * reporting results to the attached view. frist builds the Retrofit client for the nested
 * PractiseInterface and must run before any request method, since each one dereferences
 * practiseInterface. Every request goes through the base class's observe, and its Subscription is
 * stored in a field that detachView cancels. Four of the five requests bracket the call with
 * showProgressDialog and exitProgressDialog; submitRecord shows nothing. afreshPractise chains
 * into getPractiseData or getErrorData once the server reports success.
 */
package brasaro.brasaro.test.activity.practise;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.test.entity.PractiseEntity;
import brasaro.brasaro.test.entity.QuestionInfoEntity;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class PractisePresenter extends BasePresenterImpl<PractiseContract.View> implements PractiseContract.Presenter {

    /**
     * One field per request method; a repeated call replaces the stored subscription, so
     * detachView reaches only the latest one of each kind.
     */
    private Subscription getPractiseDataSubscription;
    private Subscription getErrorDataSubscription;
    private Subscription submitExamPaperSubscription;
    private Subscription afreshPractiseSubscription;
    private Subscription submitRecordSubscription;
    /**
     * For the requests that take a user, userId comes from Constants.ID; token and tokenTime are
     * read from Constants.getToken and Constants.getTime each time a request is built.
     */
    private interface PractiseInterface {
        @GET("/webapp/exam/practiceQuestion")
        Observable<PractiseEntity> getPractiseData(@Query("id") String examId, @Query("userId") int userId,
                                                   @Query("questionsNum") int questionsNum,
                                                   @Query("token") String token,
                                                   @Query("tokenTime") String tokenTime);

        @GET("/webapp/exam/questionInfo")
        Observable<QuestionInfoEntity> getErrorData(@Query("qstIds") String qstIds,
                                                    @Query("userId") int userId,
                                                    @Query("random") int random,
                                                    @Query("token") String token,
                                                    @Query("tokenTime") String tokenTime);

        @POST("/webapp/exam/addPaperRecord")
        Observable<ResponseBody> submitExamPaper(@QueryMap Map<String, String> map);


        @GET("/webapp/resetQuestion")
        Observable<ResponseBody> afreshPractise(@Query("paperId") int paperId, @Query("userId") int userId,
                                                @Query("token") String token,
                                                @Query("tokenTime") String tokenTime);

        /**
         * The only request sent without token or tokenTime.
         */
        @GET("/webapp/orderProblom/submitRecord")
        Observable<ResponseBody> submitRecord(@Query("userId") int userId,
                                              @Query("questionId") int questionId,
                                              @Query("paperId") int paperId);

    }
    private PractiseInterface practiseInterface;

    /**
     * Must be called before any request method, or practiseInterface is still null and that method
     * throws NullPointerException; calling it again replaces the client.
     */
    @Override
    public void frist() {
         practiseInterface = RetrofitManager.getInstace().create(PractiseInterface.class);
    }

    @Override
    public void getPractiseData(String examId, int testType) {
        mView.showProgressDialog();

        // testType is sent as the questionsNum query parameter. Either onCompleted or onError
        // closes the dialog, and after an error onNext never runs, so the view gets no data and no
        // message.
        getPractiseDataSubscription = observe(practiseInterface.getPractiseData(examId, Constants.ID, testType,
                Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<PractiseEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(PractiseEntity practiseEntity) {
                        mView.showPractiseData(practiseEntity);
                    }
                });

    }


    @Override
    public void getErrorData(String qstIds, int questionsNum) {
        mView.showProgressDialog();

        // questionsNum is sent as the random query parameter, and qstIds is passed through
        // unchanged.
        getErrorDataSubscription = observe(practiseInterface.getErrorData(qstIds, Constants.ID, questionsNum,
                Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<QuestionInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();

                    }

                    @Override
                    public void onNext(QuestionInfoEntity questionInfoEntity) {
                        mView.showErrorData(questionInfoEntity);
                    }
                });

    }

    @Override
    public void submitExamPaper(List<QuestionBean> questionBeen, int optype, int subjectId,
                                int testTime, int epId, String paperName) {
         mView.showProgressDialog();

        // An empty or null question list makes initParams return null, so the dialog is closed and
        // nothing is sent, with no message to the user.
        Map<String, String> initParams = initParams(questionBeen, optype, subjectId, testTime, epId, paperName);
        if (initParams == null) {
            mView.exitProgressDialog();
            return;
        }
        submitExamPaperSubscription = observe(practiseInterface.submitExamPaper(initParams))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        // The answers stay on screen, so the user can submit again.
                        Utils.setToast("网络开小差了，请重试一下！");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is decoded with the platform default charset and handed to
                            // the view as a raw string without parsing. A read failure is only
                            // printed, the view is not told, and onCompleted still closes the
                            // dialog.
                            String result = new String(responseBody.bytes());
                            mView.submitExamResult(result);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
    }

    @Override
    public void afreshPractise(int paperId, final String type,final String examId, final int questionsNum) {
        mView.showProgressDialog();

        afreshPractiseSubscription = observe(practiseInterface.afreshPractise(paperId, Constants.ID,
                Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(result);
                            // getBoolean and getString both throw JSONException when the key is
                            // missing or the body is not JSON. The catch below then swallows it,
                            // so a reload happens only when success and message are both present
                            // and success is true.
                            boolean success = jsonObject.getBoolean("success");
                            jsonObject.getString("message");
                            if (success) {//请求成功后重新请求数据
                                // TextUtils.equals treats null safely and matches only the exact,
                                // case-sensitive text "Practise", which leads to
                                // getPractiseData(examId, questionsNum). Any other value, null
                                // included, calls getErrorData with examId sent as qstIds.
                                if (TextUtils.equals(type, "Practise")) {
                                    getPractiseData(examId, questionsNum);
                                } else {
                                    getErrorData(examId, questionsNum);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void submitRecord(int questionId, int paperId) {
        // Fire-and-forget: no dialog is shown, errors are ignored, and the response body is only
        // logged.
        submitRecordSubscription = observe(practiseInterface.submitRecord(Constants.ID, questionId, paperId))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            Log.e("TAG", "onNext: response=" + result);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * 构建提交试卷的请求参数，题目列表为空时返回 null
     */
    private Map<String, String> initParams(List<QuestionBean> questionBeen, int optype, int subjectId,
                                           int testTime, int epId, String paperName) {
        // Keys follow a flat scheme of an indexed name plus a dotted field, such as
        // paperRecord.epId, record[2].score or record[0].queryQuestionList[1].userAnswer.
        // paperRecord.type is always sent as 1.
        Map<String, String> subMap = new HashMap<>();
        if (questionBeen == null || questionBeen.size() <= 0) {
            Log.i("TAG", "=PractiseActivity答题页面数据为空==");
            return null;
        }
        subMap.put("optype", String.valueOf(optype));
        subMap.put("userId", String.valueOf(Constants.ID));
        subMap.put("paperRecord" + ".type", String.valueOf(1));
        subMap.put("paperRecord" + ".subjectId", String.valueOf(subjectId));
        subMap.put("paperRecord" + ".testTime", String.valueOf(testTime));
        subMap.put("paperRecord" + ".epId", String.valueOf(epId));
        subMap.put("paperRecord" + ".paperName", paperName);

        Log.e("TAG", "subMap==" + subMap);

        // position is the index in questionBeen, so record indices follow list order. For a list
        // of a choice question followed by a fill-in question, record[0].userAnswer comes from
        // getUserAnswer and record[1].userAnswer from the joined fill list.
        for (int position = 0; position < questionBeen.size(); position++) {
            QuestionBean questionBean = questionBeen.get(position);
            int qstType = questionBeen.get(position).getQstType();
            Log.i("TAG", "=type=" + qstType);

            // The composite record carries the parent's ids, optAnswer and score but no userAnswer
            // of its own; answers go on its sub-questions. If the sub-question list is empty,
            // nothing is written for this position, so with positions 0, 1 and 2 where 1 is such a
            // question, only record[0] and record[2] appear.
            if (qstType == 4) {//综合功能题
                List<QuestionBean> queryQuestionList = questionBean.getQueryQuestionList();
                int size = queryQuestionList.size();
                if (size > 0) {
                    subMap.put("record" + "[" + position + "]" + ".paperMiddle", String.valueOf(epId));//试卷id
                    subMap.put("record" + "[" + position + "]" + ".pointId",
                            String.valueOf(questionBean.getPointId()));
                    subMap.put("record" + "[" + position + "]" + ".answerLite",
                            TextUtils.isEmpty(questionBean.getOptAnswer()) ? "" : questionBean.getOptAnswer());
                    subMap.put("record" + "[" + position + "]" + ".qstIdsLite", String.valueOf(questionBean.getQstId()));//题Id
                    subMap.put("record" + "[" + position + "]" + ".qstType", String.valueOf(qstType));
                    subMap.put("record" + "[" + position + "]" + ".score",
                            String.valueOf(questionBean.getScore()));

                    // Each sub-question i gets six keys: score, isAsr, id, pointId, qstType and
                    // userAnswer, all under record[position].queryQuestionList[i].
                    for (int i = 0; i < queryQuestionList.size(); i++) {//添加子题
                        int type = queryQuestionList.get(i).getQstType();
                        List<String> userFillList = queryQuestionList.get(i).getUserFillList();
                        subMap.put("record[" + position + "]" +
                                        ".queryQuestionList" + "[" + i + "]" + ".score",
                                String.valueOf(queryQuestionList.get(i).getScore()));//子题的分数
                        subMap.put("record[" + position + "]" +
                                        ".queryQuestionList" + "[" + i + "]" + ".isAsr",
                                String.valueOf(queryQuestionList.get(i).getIsAsr()));//ASR
                        subMap.put("record[" + position + "]" +
                                        ".queryQuestionList" + "[" + i + "]" + ".id",
                                String.valueOf(queryQuestionList.get(i).getId()));//子题ID
                        subMap.put("record[" + position + "]" +
                                        ".queryQuestionList" + "[" + i + "]" + ".pointId",
                                String.valueOf(queryQuestionList.get(i).getPointId()));
                        subMap.put("record[" + position + "]" +
                                        ".queryQuestionList" + "[" + i + "]" + ".qstType",
                                String.valueOf(queryQuestionList.get(i).getQstType()));//子题的类型

                        Log.e("TAG", "setParams:id==" + queryQuestionList.get(i).getId());

                        // The loop writes the first entry bare and prefixes each later one with a
                        // comma. A fill list of ["a","b","c"] becomes "a,b,c", and an empty list
                        // becomes "", the same result as TextUtils.join below.
                        if (type == 7) {//填空子题：多个答案以逗号拼接
                            StringBuilder sb = new StringBuilder();
                            for (int num = 0; num < userFillList.size(); num++) {
                                if (num == 0) {
                                    sb.append(userFillList.get(num));
                                } else {
                                    sb.append("," + userFillList.get(num));
                                }
                            }
                            subMap.put("record" + "[" + position + "]" +
                                            ".queryQuestionList" + "[" + i + "]" + ".userAnswer",
                                    sb.toString()); //子题用户的答案

                        } else {
                            subMap.put("record" + "[" + position + "]" +
                                            ".queryQuestionList" + "[" + i + "]" + ".userAnswer",
                                    String.valueOf(queryQuestionList.get(i).getUserAnswer())); //子题用户的答案

                        }

                    }
                }

            } else if (qstType == 7) {//填空题
                subMap.put("record" + "[" + position + "]" + ".paperMiddle", String.valueOf(epId));//试卷id
                subMap.put("record" + "[" + position + "]" + ".pointId",
                        String.valueOf(questionBean.getPointId()));
                // TextUtils.isEmpty also accepts null, so a missing optAnswer is sent as an empty
                // string rather than left out.
                subMap.put("record" + "[" + position + "]" + ".answerLite",
                        TextUtils.isEmpty(questionBean.getOptAnswer()) ? "" : questionBean.getOptAnswer());
                subMap.put("record" + "[" + position + "]" + ".qstIdsLite", String.valueOf(questionBean.getQstId()));//题ID
                subMap.put("record" + "[" + position + "]" + ".qstType", String.valueOf(questionBean.getQstType()));//题的类型
                subMap.put("record" + "[" + position + "]" + ".score",
                        String.valueOf(questionBean.getScore()));//题的分数

                // TextUtils.join produces the same comma-separated format as the sub-question
                // loop, for example ["x","y"] gives "x,y".
                subMap.put("record" + "[" + position + "]" + ".userAnswer",
                        TextUtils.join(",", questionBean.getUserFillList()));

            } else {
                // Every remaining type shares this branch and sends getUserAnswer converted with
                // String.valueOf; the keys match those of the fill-in branch.
                subMap.put("record" + "[" + position + "]" + ".paperMiddle", String.valueOf(epId));//试卷id
                subMap.put("record" + "[" + position + "]" + ".pointId",
                        String.valueOf(questionBean.getPointId()));
                subMap.put("record" + "[" + position + "]" + ".answerLite",
                        TextUtils.isEmpty(questionBean.getOptAnswer()) ? "" : questionBean.getOptAnswer());
                subMap.put("record" + "[" + position + "]" + ".qstIdsLite", String.valueOf(questionBean.getQstId()));//题ID
                subMap.put("record" + "[" + position + "]" + ".userAnswer",
                        String.valueOf(questionBean.getUserAnswer()));
                subMap.put("record" + "[" + position + "]" + ".qstType", String.valueOf(questionBean.getQstType()));//题的类型
                subMap.put("record" + "[" + position + "]" + ".score",
                        String.valueOf(questionBean.getScore()));//题的分数
                Log.i("TAG", "我是position====" + position);
            }
        }
        return subMap;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (getPractiseDataSubscription != null && !getPractiseDataSubscription.isUnsubscribed()) {
            getPractiseDataSubscription.unsubscribe();
        }
        if (getErrorDataSubscription != null && !getErrorDataSubscription.isUnsubscribed()) {
            getErrorDataSubscription.unsubscribe();
        }
        if (submitExamPaperSubscription != null && !submitExamPaperSubscription.isUnsubscribed()) {
            submitExamPaperSubscription.unsubscribe();
        }
        if (afreshPractiseSubscription != null && !afreshPractiseSubscription.isUnsubscribed()) {
            afreshPractiseSubscription.unsubscribe();
        }
        if (submitRecordSubscription != null && !submitRecordSubscription.isUnsubscribed()) {
            submitRecordSubscription.unsubscribe();
        }
    }
}
