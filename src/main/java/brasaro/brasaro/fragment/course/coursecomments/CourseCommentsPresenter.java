/*
 * Fetches one page of comments for an item over HTTP and passes every reply, successful or not, to
 * the view; network errors reach the view's onError as a message. Frist must run before
 * getNetData, and detachView cancels a request that is still pending.
 */
package brasaro.brasaro.fragment.course.coursecomments;

import java.util.HashMap;

import brasaro.brasaro.entity.CourseCommentsEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CourseCommentsPresenter extends BasePresenterImpl<CourseCommentsContract.View> implements CourseCommentsContract.Presenter {

    private Subscription getNetDataSubscription;
    CourseCommentsInterface courseCommentsInterface;

    @Override
    public void Frist() {
        courseCommentsInterface = RetrofitManager.getInstace().create(CourseCommentsInterface.class);
    }

    @Override
    public void getNetData(String otherId, String currentPage) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("otherId", otherId);
        // Fixed at ten per page; the fragment's paging relies on the page count the server returns
        // for this size.
        map.put("pageSize", String.valueOf(10));
        map.put("currentPage", currentPage);
        getNetDataSubscription = observe(courseCommentsInterface.getNetData(map))
                .subscribe(new Observer<CourseCommentsEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fragment uses this to undo a failed load-more page step and stop its
                        // spinner.
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CourseCommentsEntity entity) {
                        // Success is checked by the view, not here.
                        mView.onResponse(entity);
                    }
                });
    }


    @Override
    public void detachView() {
        super.detachView();
        if (getNetDataSubscription!=null&&!getNetDataSubscription.isUnsubscribed()){
            getNetDataSubscription.unsubscribe();
        }
    }


    private interface CourseCommentsInterface {
        @POST("/webapp/app/queryCommon")
        Observable<CourseCommentsEntity> getNetData(@QueryMap HashMap<String, String> map);
    }
}
