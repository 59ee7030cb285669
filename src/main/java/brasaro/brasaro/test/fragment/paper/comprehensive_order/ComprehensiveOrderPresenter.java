/*
 * Fetches a question's analysis and saves notes through two Retrofit endpoints. frist() builds the
 * endpoint proxy from RetrofitManager and must run before getAnalysis or addNote, since both
 * dereference it. Each call adds the user id, token and token time from Constants, subscribes to
 * the wrapped Observable and hands the result to mView: the analysis as a raw string, and a note
 * result only as a toast when it succeeds.
 */
package brasaro.brasaro.test.fragment.paper.comprehensive_order;

import java.io.IOException;

import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;

/**
 * 综合排序题
 */

public class ComprehensiveOrderPresenter extends BasePresenterImpl<ComprehensiveOrderContract.View> implements ComprehensiveOrderContract.Presenter {

    /**
     * Stays null until frist() runs, and both request methods use it without a null check.
     */
    private ComprehensiceOrderInterface comprehensiceOrderInterface;

    @Override
    public void frist() {
        comprehensiceOrderInterface = RetrofitManager.getInstace().create(ComprehensiceOrderInterface.class);
    }

    @Override
    public void getAnalysis(int type) {
        // The int argument is sent as the qstId query value, and no user answer is supplied.
        observe(comprehensiceOrderInterface.getAnalysis(type, Constants.ID, "", Constants.getToken(), Constants.getTime())).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Reads the whole body into memory and decodes it with the platform default
                    // charset; a read failure is only printed.
                    String string = new String(responseBody.bytes());
                    (mView).showAnalysis(string);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void addNote(int qstId, String noteContent) {
        observe(comprehensiceOrderInterface.addNote(qstId, Constants.ID, noteContent, Constants.getToken(), Constants.getTime())).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    // getBoolean and getString throw if a key is missing or has the wrong type,
                    // and the catch below swallows that, so a malformed reply shows nothing.
                    JSONObject jsonObject = new JSONObject(json);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    // When success is false the view is left untouched; the message is toasted
                    // only when the server reports success.
                    if (success) {
                        mView.toast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * addNote is a POST but, like the GET, carries every value as a URL query parameter.
     */
    private interface ComprehensiceOrderInterface {
        @GET("/webapp/exam/queryQuestionAnalysis")
        Observable<ResponseBody> getAnalysis(@Query("qstId") int qstId, @Query("userId") int userId, @Query("qstUserAnswer") String qstUserAnswer, @Query("token") String token, @Query("tokenTime") String tokenTime);

        //添加笔记
        @POST("/webapp/exam/addOrUpdNote")
        Observable<ResponseBody> addNote(@Query("qstId") int qstId, @Query("userId") int userId, @Query("noteContent") String noteContent, @Query("token") String token, @Query("tokenTime") String tokenTime);
    }
}
