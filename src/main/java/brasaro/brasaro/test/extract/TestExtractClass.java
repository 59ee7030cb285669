/*
 * Helper shared by the exam screens. It shows a bottom subject-picker dialog and makes Retrofit
 * calls for the exam home data and for paper and question favorites. Each network method creates a
 * TestExtractApi through RetrofitManager, runs the request on the io scheduler and handles the
 * reply on the main thread. The reply is either passed raw to a callback, used to update a
 * favorite icon, or passed to the screen named by a string after casting the context. The dialog
 * code shares its state in fields, so TestDialog must run before testDialogInitView and
 * onItemClick read them.
 */
package brasaro.brasaro.test.extract;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;

import brasaro.brasaro.Interface.TestFragmentDialog;
import brasaro.brasaro.R;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.test.activity.answer.AnswerActivity;
import brasaro.brasaro.test.activity.practise.PractiseActivity;
import brasaro.brasaro.test.activity.practise_order.PractiseOrderActivity;
import brasaro.brasaro.test.adapter.GvTestDialogAdapter;
import brasaro.brasaro.test.entity.TestFragmnetEntity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.LogUtil;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.Utils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 考试科目的dialog，以及考试相关的联网请求（收藏、取消收藏）
 * 供AnswerActivity、PractiseActivity、PractiseOrderActivity使用
 */

public class TestExtractClass implements TestFragmentDialog.TestDialogDisPlay , AdapterView.OnItemClickListener {

    /**
     * Created anew on each TestDialog call; onItemClick and the tap-to-dismiss area dismiss it.
     */
    private Dialog dialog;
    private View viewTestDialog;
    private Context testContext;
    private GridView gvTestDialog;
    private TestFragmentDialog.TestDailogCallBack testDailogCallBack;
    /**
     * Set by TestDialog; the grid adapter displays it and onItemClick reads it by position.
     */
    private List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList ;
    /**
     * Last picked subject id, also stored in SPCacheUtils as a string under "subjectid".
     */
    private int subjectId;

    /**
     * 接口回调dialog
     * @param context
     * @param examSubjectList  科目列表
     * @param dailogCallBack
     */
    @Override
    public void TestDialog(Context context, List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList,
                           TestFragmentDialog.TestDailogCallBack dailogCallBack) {
        this.testContext = context;
        this.examSubjectList = examSubjectList;
        this.testDailogCallBack = dailogCallBack;

        //创建dialog
        dialog = new Dialog(context, R.style.test_dialog); //创建对象。。。。

        /*
           *首次进入试卷科目的dialog弹窗，sp缓存
          */
        boolean test_qiehuan = SPCacheUtils.getBoolean(context, "test_qiehuan");
        // Only the first call that finds test_qiehuan_no_one true while test_qiehuan is still
        // false takes the first branch. That branch stores test_qiehuan so later calls skip it,
        // and makes the dialog non-cancelable. Every other call makes the dialog cancelable.
        boolean test_qiehuan_no_one = SPCacheUtils.getBoolean(context, "test_qiehuan_no_one");
        Log.i("TAG", "...=="+test_qiehuan);
        if (test_qiehuan == false && test_qiehuan_no_one == true){ //加上test_qiehuan_no_one如果是true就可以pass了。。。。
            SPCacheUtils.putBoolean(context, "test_qiehuan", true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(false);
        }else{
            dialog.setCancelable(true);
        }

        viewTestDialog = LayoutInflater.from(context).inflate(R.layout.test_fragment_dialog, null);
        dialog.setContentView(viewTestDialog);
        // This passes the value read above. testDialogInitView then overwrites the stored
        // test_qiehuan_no_one with true, so the method sees the state from before this call.
        testDialogInitView(test_qiehuan_no_one);

        //获得dialog窗口的对象
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); //对齐方式
        dialogWindow.setWindowAnimations(R.style.select_anim); //添加动画

        dialog.show();
    }

    /**
     * 初始化dialog页面
     */
    private void testDialogInitView(final boolean test_qiehuan_no_one) {
        /*
                 *检测是不是第一次再次进入页面的时候的状态。。
                 */
        SPCacheUtils.putBoolean(testContext, "test_qiehuan_no_one", true);

        gvTestDialog = viewTestDialog.findViewById(R.id.gv_test_dialog);
        LinearLayout llGvDialog = viewTestDialog.findViewById(R.id.ll_gv_dialog);
        // The tap-to-dismiss area is wired only when the stored flag was still false before this
        // call, which is before any earlier dialog had run testDialogInitView.
        if (test_qiehuan_no_one == false){
            llGvDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        GvTestDialogAdapter adapter = new GvTestDialogAdapter(testContext, examSubjectList);
        gvTestDialog.setAdapter(adapter);
        // Grid taps come back to this object's onItemClick, which uses the fields set in
        // TestDialog.
        gvTestDialog.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a null list the callback is skipped and the dialog stays open.
        if (examSubjectList != null){
            subjectId = examSubjectList.get(position).getSubjectId();
            // The caller receives the id before it is cached and before the dialog is dismissed.
            testDailogCallBack.TestDialogCallBack(subjectId);
            SPCacheUtils.putString(testContext, "subjectid", String.valueOf(subjectId));

           dialog.dismiss();
        }

    }

    /**
     * 考试首页联网
     */
    public void getNetTestInfo(String subjectId,Context context, final TestFragmentDialog.TestDailogCallBack testDailogCallBack) {

        // The body is decoded with the platform default charset and handed unparsed to NetTestInfo
        // on the callback passed in, not the field. A null callback drops the result, and network
        // errors are only logged.
        Observable<ResponseBody> responseBodyObservable = RetrofitManager.getInstace().create(TestExtractApi.class).getNetTestInfo(subjectId, Constants.getToken(), Constants.getTime());
        responseBodyObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "考试首页联网失败=="+e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            if (testDailogCallBack != null){
                                String result = new String(responseBody.bytes());
                                testDailogCallBack.NetTestInfo(result);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }


    /**
     * 试卷收藏
     */
    public void TestCollention(final Context context, int paperId, final ImageView ivCollection){
        // Constants.ID is sent as userId, and the token and token time are read from Constants on
        // each call.
        Observable<ResponseBody> responseBodyObservable = RetrofitManager.getInstace().create(TestExtractApi.class)
                .testCollention(paperId, Constants.ID, Constants.getToken(), Constants.getTime());
        responseBodyObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("TAG", "收藏联网失败=="+e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            JSONObject object = new JSONObject(result);
                            String message = object.getString("message");
                            boolean success = object.getBoolean("success");
                            // The icon switches to the collected drawable and the refresh event is
                            // posted only on success; the server's message is toasted in both
                            // cases.
                            if (success){
                                ivCollection.setImageResource(R.drawable.collect_click);
                                EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
                                Utils.setToast(context,message);
                            }else{
                                Utils.setToast(context,message);
                            }

                        } catch (JSONException e) {
                            // A body that lacks a JSON message or success field toasts a fixed
                            // failure text; a read failure is only printed.
                            e.printStackTrace();
                            Utils.setToast(context, "收藏失败");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**
     * 试卷取消收藏
     */
    public void TestNoCollection(final Context context, int paperId,final ImageView ivCollection){
        // Works like TestCollention against the cancel endpoint, except that ivCollection may be
        // null and a JSON error shows no toast.
        Observable<ResponseBody> responseBodyObservable = RetrofitManager.getInstace().create(TestExtractApi.class)
                .testNoCollention(paperId, Constants.ID, Constants.getToken(), Constants.getTime());
        responseBodyObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("TAG", "收藏联网失败=="+e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            JSONObject object = new JSONObject(result);
                            String message = object.getString("message");
                            boolean success = object.getBoolean("success");
                            if (success){
                                // Callers may pass no icon; the event and toast still go out.
                                if (ivCollection != null){
                                    ivCollection.setImageResource(R.drawable.collect);
                                }
                                EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
                                Utils.setToast(context,message);
                            }else{
                                Utils.setToast(context,message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }
    /**
     * 添加试题收藏
     */
    public void addCollection(String qstId, final Context context, final String activity){
        // The raw body goes to the screen named by activity, and that name must match the
        // context's actual class or the cast throws. An unknown name skips the handoff.
        Observable<ResponseBody> responseBodyObservable = RetrofitManager.getInstace().create(TestExtractApi.class)
                .addCollection(qstId, Constants.ID, Constants.getToken(), Constants.getTime());
        responseBodyObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("onError  收藏失败"+e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            //从哪里的返回来的。。通过字符串
                            if (TextUtils.equals(activity, "AnswerActivity")){
                                ((AnswerActivity)context).addCollection(result);
                            }else if (TextUtils.equals(activity, "PractiseActivity")){
                                ((PractiseActivity)context).AddCollection(result);

                            }else if (TextUtils.equals(activity, "PractiseOrderActivity")){
                                ((PractiseOrderActivity)context).AddCollection(result);
                            }
                            // This is posted after any readable reply, because the body is not
                            // checked for success here.
                            EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }
    /**
     * 取消收藏
     */
    public void cancelCollection(String questionId,final Context context, final String activity){
        // Dispatches the same way as addCollection, but to each screen's cancel handler and
        // through the notFavorite endpoint.
        Observable<ResponseBody> responseBodyObservable = RetrofitManager.getInstace().create(TestExtractApi.class)
                .cancelCollection(questionId, Constants.ID, Constants.getToken(), Constants.getTime());
        responseBodyObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("onError  取消收藏失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            if (TextUtils.equals(activity,"AnswerActivity")){
                                ((AnswerActivity)context).cancelCollection(result);
                            }else if (TextUtils.equals(activity,"PractiseActivity")){
                                ((PractiseActivity)context).CancelCollection(result);
                            }else if (TextUtils.equals(activity,"PractiseOrderActivity")){
                                ((PractiseOrderActivity)context).CancelCollection(result);
                            }
                            EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Every call is a GET with query parameters. Each path starts with a slash, so Retrofit
     * resolves it from the host root of the base URL that RetrofitManager configures.
     */
    private interface TestExtractApi{

        /**
        * 获取测试数据
        */
        @GET("/webapp/exam/index")
        Observable<ResponseBody> getNetTestInfo(@Query("subjectId")String subjectId, @Query("token")String token,
                                                @Query("tokenTime")String tokenTime);
        /**
         * 试卷的收藏
         */
        @GET("/webapp/exam/collectPaper")
        Observable<ResponseBody> testCollention(@Query("paperId")int paperId, @Query("userId")int userId, @Query("token")String token
                , @Query("tokenTime")String tokenTime);
        /**
         * 试卷的取消收藏
         */
        @GET("/webapp/exam/cancelCollectPaper")
        Observable<ResponseBody> testNoCollention(@Query("paperId")int paperId, @Query("userId")int userId, @Query("token")String token
                , @Query("tokenTime")String tokenTime);

        /**
         *添加题目收藏
         */
        @GET("/webapp/exam/toFavorite")
        Observable<ResponseBody> addCollection(@Query("qstId")String qustId, @Query("userId")int userId,
                                                @Query("token")String token, @Query("tokenTime")String tokenTime);
        /**
         * 取消收藏
         */
        @GET("/webapp/exam/notFavorite")
        Observable<ResponseBody> cancelCollection(@Query("qstId")String questionId, @Query("userId")int userId,
                                                  @Query("token")String token, @Query("tokenTime")String tokenTime);

    }

}
