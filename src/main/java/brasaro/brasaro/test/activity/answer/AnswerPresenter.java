/*
 * Handles the answer screen's network work through a Retrofit interface: loading a paper,
 * submitting answers, and adding or removing a question from favorites. first must run before any
 * request, because it creates the interface instance that every request method calls.
 * dataPaperMiddleList hands over the paper's sections. submitExamPaper stores the paper ids and
 * calls mapSub, which flattens those sections into indexed form fields in subMap, then posts that
 * map. Results go back to the view held by the base class, and some outcomes are also broadcast as
 * EventBus messages; detachView cancels the requests still tracked in the subscription fields.
 */
package brasaro.brasaro.test.activity.answer;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.test.activity.result.ResultActivity;
import brasaro.brasaro.test.entity.AnswerEntity;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.LogUtil;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class AnswerPresenter extends BasePresenterImpl<AnswerContract.View> implements AnswerContract.Presenter {

    /**
     * Null until first runs, and every request method dereferences it.
     */
    AnswerInterface answerInterface;
    /**
     * Both paper-loading methods write into this one field, so it holds only the most recent of
     * the two and detachView cancels only that one.
     */
    private Subscription getNetDataSubscription;
    /**
     * Stored by reference rather than copied, so mapSub reads the sections' contents as they are
     * at submit time.
     */
    private List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList;
    private Subscription cancelCollectionSubscription;
    private Subscription addCollectionSubscription;
    private Subscription submitExamPaperSubscription;
    /**
     * Form fields for the submit request, built by mapSub and then passed whole to submitExamPaper
     * as the form body.
     */
    private volatile HashMap<String, String> subMap = new HashMap<>();
    /**
     * Next record index in subMap. It is reset to 0 before each submit and when a submit response
     * or error arrives; mapSub itself never resets it.
     */
    private int position = 0;
    /**
     * Paper ids and test time are copied from the latest submitExamPaper call so that mapSub can
     * read them without taking parameters.
     */
    private int epId = 0;
    private int id = 0;
    private int testTime = 0;
    private int subjectId = 0;

    /**
     * Creates the Retrofit proxy for AnswerInterface; call this before any other request method.
     */
    @Override
    public void first() {
        answerInterface = RetrofitManager.getInstace().create(AnswerInterface.class);

    }


    @Override
    public void getexamPaperTimedData(AnswerActivity answerActivity, String paperId) {
      // Both load methods send the same four query keys: the current token and token time from
      // Constants, the paper id and the user id.
      HashMap<String, String> map = new HashMap<>();
      map.put("token", Constants.getToken());
      map.put("tokenTime", Constants.getTime());
      map.put("paperId", String.valueOf(paperId));
      map.put("userId", String.valueOf(Constants.ID));
      getNetDataSubscription = observe(answerInterface.getexamPaperTimedData(map)).subscribe(new Observer<AnswerEntity>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
          LogUtil.i("联网获取试卷做题数据失败==" + e.getMessage());
        }

        @Override
        public void onNext(AnswerEntity answerEntity) {
          // The parsed paper goes straight to the view, which decides how to show it.
          mView.parseData(answerEntity);
        }
      });

    }

      /**
       * Same request map and handling as the timed load above, but against the paper-answer
       * endpoint; the result also goes to parseData.
       */
      @Override
    public void getNetData(AnswerActivity answerActivity, String paperId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", String.valueOf(paperId));
        map.put("userId", String.valueOf(Constants.ID));
        getNetDataSubscription = observe(answerInterface.getNetData(map)).subscribe(new Observer<AnswerEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                LogUtil.i("联网获取试卷做题数据失败==" + e);
            }

            @Override
            public void onNext(AnswerEntity answerEntity) {
                mView.parseData(answerEntity);
            }


        });

    }
    @Override
    public void dataPaperMiddleList(List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList) {
        this.paperMiddleList = paperMiddleList;
    }

    /**
     * Stores the submit parameters, saves the time, builds subMap through mapSub, then posts it,
     * finishing the screen on success and reporting through the view on failure.
     */
    @Override
    public void submitExamPaper(final AnswerActivity answerActivity, final int optype, int subjectId, int testTime, int epId, int id,long currentTime) {
        // The ids must be stored before mapSub runs, because mapSub reads them from these fields.
        this.subjectId = subjectId;
        this.testTime = testTime;
        this.epId = epId;
        this.id = id;
        // Broadcasts the operation type, as both strings of the message, before the request is
        // made, so subscribers hear of it even if the submit later fails.
        EventBus.getDefault().post(new MessageEvent(optype + "", optype + ""));
        // Saves the given time under a key built from epId, for example epId 12 gives the key
        // currentTime12, so each paper keeps its own saved time.
        SPCacheUtils.putLong(answerActivity, "currentTime" + epId, currentTime);
        // Resetting here makes this submit's records start at record[0].
        position = 0;
        // If paperMiddleList is null or empty, mapSub adds nothing and the request below still
        // goes out with whatever subMap holds.
        mapSub(optype);
        submitExamPaperSubscription = observe(answerInterface.submitExamPaper(subMap)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "AnswerPresenter提交试卷网络请求失败:" + e.getMessage() + "=getLocalizedMessage=" + e.getLocalizedMessage() + "=getCause=" + e.getCause());
                // position is reset on both outcomes, so the next mapSub run starts from zero.
                position = 0;
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object o) {
                position = 0;
                // The response is typed as Object, so Gson turns it back into JSON text and
                // org.json reads success and message from that; a missing key throws JSONException
                // and skips all handling below.
                String s = new Gson().toJson(o);
                LogUtil.e("提交试卷网络 response" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        // optype 0 is the full submit: the result screen opens with the server's
                        // entity as paperId, for example entity 345 becomes the extra "345". Any
                        // other successful optype only closes the answer screen.
                        if (optype == 0) {
                            //点击了提交试卷
                            Intent intent = new Intent(answerActivity, ResultActivity.class);
                            // getInt is evaluated before the dialog is dismissed, so a missing or
                            // non-numeric entity jumps to the catch with the dialog still shown
                            // and the screen not finished.
                            intent.putExtra("paperId", String.valueOf(jsonObject.getInt("entity")));
                            mView.exitProgressDialog();
                            answerActivity.startActivity(intent);
                        }
                        answerActivity.finish();
                    } else {
                        // On a rejected submit the screen stays open, a next_do_it event is posted
                        // and the server's message is shown as a toast.
                        EventBus.getDefault().post(new MessageEvent("", "next_do_it"));
                        Utils.setToast(message);
                    }
                } catch (JSONException e) {
                    Log.e("TAG", "提交试卷返回参数解析：" + e.getMessage());
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Writes header fields, then one record[n] group per question, where n is taken from position
     * and raised by one for each record written.
     */
    private void mapSub(int optype) {
        if (paperMiddleList != null && paperMiddleList.size() > 0) {
            Log.e("TAG", "这个是AnswerActivity里面的提交试卷参数=subjectId=" + subjectId + "=epId=" + epId + "=id=" + id + "=testTime=" + testTime);
            // Header fields; paperRecord.type is always 1 here.
            subMap.put("optype", optype + "");
            subMap.put("userId", String.valueOf(Constants.ID));
            subMap.put("paperRecord.type", String.valueOf(1));
            subMap.put("paperRecord.subjectId", String.valueOf(subjectId));
            subMap.put("paperRecord.testTime", String.valueOf(testTime));
            subMap.put("paperRecord.epId", String.valueOf(epId));
            subMap.put("id", String.valueOf(id));
            Log.e("TAG", "subMap==" + subMap);
            // For example, a section of type 1 with two questions yields record[0] and record[1];
            // a following section of type 4 whose one question has three sub-questions yields
            // record[2] with queryQuestionList[0] to [2].
            for (int i = 0; i < paperMiddleList.size(); i++) {
                //获取所有题
                List<QuestionBean> qstMiddleList = paperMiddleList.get(i).getQstMiddleList();
                int type = paperMiddleList.get(i).getType();//当前题目类型
                String name = paperMiddleList.get(i).getName();//当前题目类型名称
                for (int j = 0; j < qstMiddleList.size(); j++) {
                    QuestionBean qsBean = qstMiddleList.get(j);
                    //判断是否是复合题或者填空题
                    switch (type) {
                        case 7:
                        default:
                            // Inside the shared branch, fill-in questions are recognised by type 7
                            // or by the section name "填空题"; any other question takes the plain
                            // record below.
                            if (type == 7 || "填空题".equals(name)) {
                                //这个是填空题
                                subMap.put("record[" + position + "].paperMiddle", String.valueOf(qsBean.getPaperMiddleId()));
                                subMap.put("record[" + position + "].pointId", String.valueOf(qsBean.getPointId()));
                                subMap.put("record[" + position + "].answerLite", String.valueOf(qsBean.getIsAsr()));//这个参数表明当前这道题是不是主观题
                                subMap.put("record[" + position + "].qstIdsLite", String.valueOf(qsBean.getQstId()));//这个参数是题目id
                                subMap.put("record[" + position + "].qstType", String.valueOf(qsBean.getQstType()));
                                subMap.put("record[" + position + "].score", String.valueOf(qsBean.getScore()));
                                //这个参数是当前题设置得分
                                List<String> userFillList = qsBean.getUserFillList();
                                //遍历输入的答案
                                StringBuilder stringBuilder = new StringBuilder();
                                // Joins the filled blanks with commas, for example ["a", "b", "c"]
                                // gives "a,b,c"; an empty list gives an empty answer string.
                                for (int k = 0; k < userFillList.size(); k++) {
                                    if (k == 0) {
                                        stringBuilder.append(userFillList.get(k));
                                    } else {
                                        stringBuilder.append("," + userFillList.get(k));
                                    }
                                }
                                subMap.put("record[" + position + "].userAnswer", stringBuilder.toString());
                                position = position + 1;
                                break;
                            }

                            subMap.put("record[" + position + "].paperMiddle", String.valueOf(qsBean.getPaperMiddleId()));
                            subMap.put("record[" + position + "].pointId", String.valueOf(qsBean.getPointId()));
                            subMap.put("record[" + position + "].answerLite", String.valueOf(qsBean.getIsAsr()));//这个参数表明当前这道题是不是主观题
                            subMap.put("record[" + position + "].qstIdsLite", String.valueOf(qsBean.getQstId()));//这个参数是题目id
                            subMap.put("record[" + position + "].userAnswer", String.valueOf(qsBean.getUserAnswer()));  //这个参数是用户输入的答案
                            subMap.put("record[" + position + "].qstType", String.valueOf(qsBean.getQstType()));
                            subMap.put("record[" + position + "].score", String.valueOf(qsBean.getScore()));

                            position = position + 1;
                            break;
                        case 4:
                            //这个是复合题,插入到一个单独的集合中
                            int queryQuestionListSize = qsBean.getQueryQuestionList().size();
                            if (queryQuestionListSize > 0) {
                                subMap.put("record[" + position + "].paperMiddle", String.valueOf(qsBean.getPaperMiddleId()));
                                subMap.put("record[" + position + "].pointId", String.valueOf(qsBean.getPointId()));
                                subMap.put("record[" + position + "].answerLite", String.valueOf(qsBean.getIsAsr()));//这个参数表明当前这道题是不是主观题
                                subMap.put("record[" + position + "].qstIdsLite", String.valueOf(qsBean.getQstId()));//这个参数是题目id
                                subMap.put("record[" + position + "].userAnswer", String.valueOf(qsBean.getUserAnswer()));  //这个参数是用户输入的答案
                                subMap.put("record[" + position + "].qstType", String.valueOf(qsBean.getQstType()));
                                subMap.put("record[" + position + "].score", String.valueOf(qsBean.getScore()));
                                for (int k = 0; k < queryQuestionListSize; k++) {
                                    int qstType = qsBean.getQueryQuestionList().get(k).getQstType();
                                    List<String> userFillList = qsBean.getQueryQuestionList().get(k).getUserFillList();
                                    //这个参数表明这道题目属于的复合题的ID
                                    subMap.put("record[" + position + "].queryQuestionList[" + k + "].paperMiddle", String.valueOf(qsBean.getPaperMiddleId()));
                                    subMap.put("record[" + position + "].queryQuestionList[" + k + "].score", String.valueOf(qsBean.getQueryQuestionList().get(k).getScore()));//这个参数是当前题设置得分
                                    subMap.put("record[" + position + "].queryQuestionList[" + k + "].isAsr", String.valueOf(qsBean.getQueryQuestionList().get(k).getIsAsr()));//这个参数表明当前这道题是不是主观题
                                    subMap.put("record[" + position + "].queryQuestionList[" + k + "].id", String.valueOf(qsBean.getQueryQuestionList().get(k).getId()));
                                    subMap.put("record[" + position + "].queryQuestionList[" + k + "].pointId", String.valueOf(qsBean.getQueryQuestionList().get(k).getPointId()));
                                    subMap.put("record[" + position + "].queryQuestionList[" + k + "].qstType", String.valueOf(qsBean.getQueryQuestionList().get(k).getQstType()));

                                    // Sub-question answers follow the same rule as top-level ones:
                                    // type 7 joins its blanks with commas, and any other type
                                    // sends its single userAnswer.
                                    if (qstType == 7) {
                                        //填空题
                                        StringBuilder stringBuilder = new StringBuilder();
                                        for (int l = 0; l < userFillList.size(); l++) {
                                            if (l == 0) {
                                                stringBuilder.append(userFillList.get(l));
                                            } else {
                                                stringBuilder.append("," + userFillList.get(l));
                                            }
                                        }
                                        subMap.put("record[" + position + "].queryQuestionList[" + k + "].userAnswer", stringBuilder.toString());

                                    } else {
                                        //普通题
                                        subMap.put("record[" + position + "].queryQuestionList[" + k + "].userAnswer", String.valueOf(qsBean.getQueryQuestionList().get(k).getUserAnswer()));
                                    }
                                }

                                // Advances by one per composite question, however many
                                // sub-questions it has.
                                position = position + 1;
                            }

                            break;
                    }

                }
            }

        } else {
            Log.i("TAG", "=AnswerActivity答题页面数据为空==");
        }
    }

    /**
     * Removes the question from favorites, sending the token fields with qstId and userId.
     */
    @Override
    public void cancelCollection(String qstId) {

        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("qstId", String.valueOf(qstId));
        map.put("userId", String.valueOf(Constants.ID));
        // Any removal still running is cancelled before a new one starts, so only the latest
        // request's response reaches the view.
        if (cancelCollectionSubscription != null && !cancelCollectionSubscription.isUnsubscribed()) {
            cancelCollectionSubscription.unsubscribe();
        }
        cancelCollectionSubscription = observe(answerInterface.cancelCollection(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure is only logged; the view is not told.
                LogUtil.e("onError  取消收藏失败");
            }

            @Override
            public void onNext(Object o) {
                String s = new Gson().toJson(o);
                mView.cancelCollection(s);
                // After the view gets the raw JSON, a refresh_collection event lets other
                // subscribers reload their favorites.
                EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
            }
        });
    }


    /**
     * Works like cancelCollection but against the favorite endpoint, with the same cancel-previous
     * rule and the same refresh_collection broadcast.
     */
    @Override
    public void addCollection(String qstId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("qstId", String.valueOf(qstId));
        map.put("userId", String.valueOf(Constants.ID));
        if (addCollectionSubscription != null && !addCollectionSubscription.isUnsubscribed()) {
            addCollectionSubscription.unsubscribe();
        }
        addCollectionSubscription = observe(answerInterface.addCollection(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("onError  收藏失败"+e);
            }

            @Override
            public void onNext(Object o) {
                String s = new Gson().toJson(o);
                mView.addCollection(s);
                EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
            }
        });
    }

    /**
     * Runs super.detachView first, then unsubscribes each request still tracked, so their later
     * callbacks no longer reach the view.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();//退订；
        }

        if (submitExamPaperSubscription != null && !submitExamPaperSubscription.isUnsubscribed()) {
            submitExamPaperSubscription.unsubscribe();//退订；
        }
        if (cancelCollectionSubscription != null && !cancelCollectionSubscription.isUnsubscribed()) {
            cancelCollectionSubscription.unsubscribe();//退订；
        }
        if (addCollectionSubscription != null && !addCollectionSubscription.isUnsubscribed()) {
            addCollectionSubscription.unsubscribe();//退订；
        }
    }

    private interface AnswerInterface {
        @POST("/webapp/examPaperTimed")
        Observable<AnswerEntity> getexamPaperTimedData(@QueryMap HashMap<String, String> map);

        @POST("/webapp/exam/paperAnswer")
        Observable<AnswerEntity> getNetData(@QueryMap HashMap<String, String> map);


        @FormUrlEncoded
        @POST("/webapp/exam/addPaperRecord")
        Observable<Object> submitExamPaper(@FieldMap HashMap<String, String> map);

        @POST("/webapp/exam/notFavorite")
        Observable<Object> cancelCollection(@QueryMap HashMap<String, String> map);

        @POST("/webapp/exam/toFavorite")
        Observable<Object> addCollection(@QueryMap HashMap<String, String> map);
    }
}
