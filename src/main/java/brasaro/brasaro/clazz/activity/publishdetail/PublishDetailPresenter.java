/*
 * Turns the screen's requests into Retrofit calls on PublishDetailInterface, passes each through
 * the inherited observe, and subscribes so that results return to the view. frist() must run
 * first, since it creates the service object that every request uses. Loading the post, liking and
 * commenting show the progress dialog and dismiss it in onNext or onError. Loading comments does
 * not use the dialog. Like and comment replies arrive as raw bodies and reach the view as strings
 * for its own JSON parsing. Each request stores its Subscription so detachView can cancel the ones
 * still running.
 */
package brasaro.brasaro.clazz.activity.publishdetail;

import android.util.Log;

import java.io.IOException;

import brasaro.brasaro.clazz.entity.ClassGroupEntity;
import brasaro.brasaro.entity.CourseCommentsEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class PublishDetailPresenter extends BasePresenterImpl<PublishDetailContract.View> implements PublishDetailContract.Presenter {
    /**
     * Null until frist() creates it.
     */
    private PublishDetailInterface publishDetailInterface;
    /**
     * Each field keeps only the latest subscription of its kind, so a repeated request replaces
     * the earlier one and only the latest is cancelled in detachView.
     */
    private Subscription subscriptionGetNetData;
    private Subscription subscriptionAddLike;
    private Subscription subscriptionGetComment;
    private Subscription subscriptionAddComment;

    @Override
    public void frist() {
        publishDetailInterface = RetrofitManager.getInstace().create(PublishDetailInterface.class);
    }

    @Override
    public void getNetData(int id) {
        mView.showProgressDialog();
        // Constants.ID is sent as the selectUserId query next to the post id.
        subscriptionGetNetData = observe(publishDetailInterface.getNetData(id,Constants.ID)).subscribe(new Observer<ClassGroupEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "帖子详情onError: "+e.toString());
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(ClassGroupEntity entity) {
                mView.exitProgressDialog();
                mView.showData(entity);
            }
        });
    }

    @Override
    public void addLike(int targetId) {
        mView.showProgressDialog();
        // The type query is fixed at 5 for this call.
        subscriptionAddLike = observe(publishDetailInterface.addLike(targetId, Constants.ID, 5))
                .subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "点赞onError: "+e.toString());
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                mView.exitProgressDialog();
                try {
                    // bytes() reads the whole body. If it throws IOException, the view gets no
                    // result, although the dialog has already been dismissed.
                    String s = new String(responseBody.bytes());
                    mView.addLikeResult(s);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getComment(int id, int currentPage, int pageSize) {
        // The comment request always sends the type 12, the same as addComment. Errors are only
        // logged, and showComment is not called.
        subscriptionGetComment = observe(publishDetailInterface.getComment(id, currentPage, pageSize, 12, Constants.ID)).subscribe(new Observer<CourseCommentsEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "班级圈评论onError: "+e.toString());
            }

            @Override
            public void onNext(CourseCommentsEntity entity) {
                mView.showComment(entity);
            }
        });
    }

    @Override
    public void addComment(int id, int pCommentId, String s) {
        mView.showProgressDialog();
        // The comment text travels as the content query parameter of this POST.
        subscriptionAddComment = observe(publishDetailInterface.addComment(id, Constants.ID, 12, pCommentId, s)).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "添加评论onError: "+e.toString());
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                mView.exitProgressDialog();
                try {
                    mView.addCommentResult(new String(responseBody.bytes()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Calls the base detach first, then cancels each stored subscription that is still active.
     * Fields never set are skipped by the null checks.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (subscriptionGetNetData!=null&&!subscriptionGetNetData.isUnsubscribed()){
            subscriptionGetNetData.unsubscribe();
        }
        if (subscriptionAddLike!=null&&!subscriptionAddLike.isUnsubscribed()){
            subscriptionAddLike.unsubscribe();
        }
        if (subscriptionGetComment!=null&&!subscriptionGetComment.isUnsubscribed()){
            subscriptionGetComment.unsubscribe();
        }
        if (subscriptionAddComment!=null&&!subscriptionAddComment.isUnsubscribed()){
            subscriptionAddComment.unsubscribe();
        }
    }

    /**
     * All parameters are sent as query strings, including those of the POST. The paths are
     * resolved against the base URL of the Retrofit instance from RetrofitManager.
     */
    private interface PublishDetailInterface {
        @GET("/webapp/circleList")
        Observable<ClassGroupEntity> getNetData(
                @Query("id") int id,
                @Query("selectUserId") int selectUserId
        );
        @GET("/webapp/addPraiseCount")
        Observable<ResponseBody> addLike(
                @Query("targetId") int targetId,
                @Query("userId") int id,
                @Query("type") int type
        );
        @GET("/webapp/queryCircleComment")
        Observable<CourseCommentsEntity> getComment(
                @Query("otherId") int otherId,
                @Query("currentPage") int currentPage,
                @Query("pageSize") int pageSize,
                @Query("type") int type,
                @Query("userId") int userId
        );
        @POST("/webapp/addComment")
        Observable<ResponseBody> addComment(
                @Query("otherId") int otherId,
                @Query("userId") int userId,
                @Query("type") int type,
                @Query("pCommentId") int pCommentId,
                @Query("content") String content
        );
    }
}
