/*
 * Sends the class-circle requests through a Retrofit interface that first() creates, so first()
 * must run before any request method. Each request shows the view's progress dialog. That dialog
 * is dismissed in onNext or onError, and the result goes to a matching view callback. The like and
 * delete results carry the caller's list position back, so the view can update that row. The
 * stored subscriptions are shared with detachView, which cancels whichever ones are still live.
 */
package brasaro.brasaro.clazz.fragment.class_group;

import android.util.Log;

import java.io.IOException;

import brasaro.brasaro.clazz.entity.ClassGroupEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Loads the class circle, sends likes and deletes the user's own posts. Each request goes
 * through observe(), and its subscription is cancelled in detachView.
 */
public class ClassGroupPresenter extends BasePresenterImpl<ClassGroupContract.View> implements ClassGroupContract.Persenter {
    /**
     * Each method is a GET whose query parameter names come from the annotations. For example,
     * paseSize is sent as pageSize.
     */
    private interface ClassGroupInterface {
        @GET("/webapp/circleList")
        Observable<ClassGroupEntity> getCircleList(@Query("classId") int classId,
                                                   @Query("selectUserId") int selectUserId,
                                                   @Query("userId") int userId,
                                                   @Query("currentPage") int currentPage,
                                                   @Query("pageSize") int paseSize);

        @GET("/webapp/addPraiseCount")
        Observable<ResponseBody> addLike(@Query("targetId") int targetId,
                                         @Query("userId") int userId,
                                         @Query("type") int type);

        @GET("/webapp/deleteCircle")
        Observable<ClassGroupEntity> deleteCircle(@Query("id") int id, @Query("userId") int userId);
    }

    /**
     * Stays null until first() runs. A request method called earlier fails with a
     * NullPointerException.
     */
    private ClassGroupInterface classGroupInterface;
    /**
     * Kept so detachView can cancel requests still in flight after the view goes away.
     */
    private Subscription subscriptionGetCircleList;
    private Subscription subscriptionAddLike;
    private Subscription subscriptionDeleteCircle;

    @Override
    public void first() {
        classGroupInterface = RetrofitManager.getInstace().create(ClassGroupInterface.class);
    }

    @Override
    public void getCircleList(int classID, int userId, int currentPage, int pageSize) {
        //获取班级圈
        mView.showProgressDialog();
        // A new call cancels the earlier request before replacing the stored subscription, so
        // detachView only needs to unsubscribe the latest request.
        if (subscriptionGetCircleList != null && !subscriptionGetCircleList.isUnsubscribed()) {
            subscriptionGetCircleList.unsubscribe();
        }
        // The argument order sends Constants.ID as selectUserId and the caller's userId as userId,
        // followed by the paging values.
        subscriptionGetCircleList =
                observe(classGroupInterface.getCircleList(classID, Constants.ID, userId, currentPage, pageSize))
                        .subscribe(new Observer<ClassGroupEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The dialog is dismissed on failure as well as success.
                                // onCompleted does nothing, because onNext already handles the
                                // success path.
                                mView.exitProgressDialog();
                                Log.e("TAG", "onError: 班级圈 " + e.toString());
                            }

                            @Override
                            public void onNext(ClassGroupEntity classGroupEntity) {
                                mView.exitProgressDialog();
                                mView.showCircleList(classGroupEntity);
                            }
                        });
    }

    //点赞
    @Override
    public void addLike(int targetId, final int position) {
        mView.showProgressDialog();
        // Sends the current user's Constants.ID and the fixed type 5. The field is overwritten
        // without cancelling an earlier like, so detachView reaches only the most recent one.
        subscriptionAddLike = observe(classGroupInterface.addLike(targetId, Constants.ID, 5))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "点赞onError: " + e.toString());
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        mView.exitProgressDialog();
                        try {
                            // The raw body bytes are decoded with the platform default charset and
                            // passed on unparsed. If reading fails, the error is only printed and
                            // the view gets no result, although the dialog is already gone.
                            String s = new String(responseBody.bytes());
                            mView.addLikeResult(s, position);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //删除自己的动态
    @Override
    public void deleteCircle(int id, final int position) {
        mView.showProgressDialog();
        // Deletes by post id with the current user's id. The response is parsed as
        // ClassGroupEntity and handed back with the row position.
        subscriptionDeleteCircle = observe(classGroupInterface.deleteCircle(id, Constants.ID))
                .subscribe(new Observer<ClassGroupEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "删除onError: " + e.toString());
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ClassGroupEntity entity) {
                        mView.exitProgressDialog();
                        mView.deleteResult(entity, position);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();

        // A null check is needed because each field stays null until its request is first made.
        if (subscriptionGetCircleList != null && !subscriptionGetCircleList.isUnsubscribed()) {
            subscriptionGetCircleList.unsubscribe();
        }
        if (subscriptionAddLike != null && !subscriptionAddLike.isUnsubscribed()) {
            subscriptionAddLike.unsubscribe();
        }
        if (subscriptionDeleteCircle != null && !subscriptionDeleteCircle.isUnsubscribed()) {
            subscriptionDeleteCircle.unsubscribe();
        }
    }
}
