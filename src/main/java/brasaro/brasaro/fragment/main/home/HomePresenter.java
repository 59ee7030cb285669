/*
 * Loads the home screen's banner and three course sections over Retrofit POST calls and passes
 * each result to the attached HomeContract.View. Frist must run before any request method, because
 * it creates homeInterface, which every call dereferences. Each request is run through the base
 * class's observe and its Subscription is stored, so detachView can cancel requests still in
 * flight. Banner data reaches the view as a JSON string, while course responses are forwarded as
 * HomeCourseEntity together with a section tag; any error forwards only its localized message.
 */
package brasaro.brasaro.fragment.main.home;

import com.google.gson.Gson;

import brasaro.brasaro.entity.HomeCourseEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Each field holds the most recent request for its section; detachView reads these to cancel
     * outstanding work.
     */
    private Subscription homeBannerSubscription;
    private Subscription homeFreeSubscription;
    private Subscription homeGoodSubscription;
    private Subscription homeHotSubscription;

    /**
     * Section tags passed to onFreeResponse: FREE_COURSE for free courses, NEW_COURSE for
     * newCourse, TOP_COURSE for topCourse.
     */
    public static final int FREE_COURSE=1;
    /**
     * Tag 2 marks results from the newCourse endpoint, which homeGood requests.
     */
    public static final int NEW_COURSE=2;

    /**
     * Tag 3 marks results from the topCourse endpoint, which homeHot requests.
     */
    public static final int TOP_COURSE=3;

    /**
     * Retrofit endpoints; every call sends token and tokenTime as query parameters, and the course
     * calls also send a count.
     */
    private interface HomeInterface {
        /**
         * The typeId is fixed in the path, so only userId, token and tokenTime vary between calls.
         */
        @POST("/webapp/websiteImages?typeId=27")
        Observable<Object> homeBanner(@Query("userId") String userId,
                                      @Query("token") String token,
                                      @Query("tokenTime") String tokenTime);

        @POST("/webapp/front/freeCourse")
        Observable<HomeCourseEntity> homeFree(@Query("count") String count,
                                              @Query("token") String token,
                                              @Query("tokenTime") String tokenTime);

        @POST("/webapp/front/newCourse")
        Observable<HomeCourseEntity> homeGood(@Query("count") String count,
                                              @Query("token") String token,
                                              @Query("tokenTime") String tokenTime);


        @POST("/webapp/front/topCourse")
        Observable<HomeCourseEntity> homeHot(@Query("count") String count,
                                             @Query("token") String token,
                                             @Query("tokenTime") String tokenTime);
    }

    /**
     * Stays null until Frist runs, so calling any home* method first throws NullPointerException.
     */
    HomeInterface homeInterface;

    @Override
    public void Frist() {
        // The interface is created once from the shared Retrofit instance and reused by all four
        // requests.
        homeInterface = RetrofitManager.getInstace().create(HomeInterface.class);

    }

    @Override
    public void homeBanner() {
        // Constants.ID is converted with String.valueOf because the query parameters are declared
        // as strings.
        homeBannerSubscription = observe(homeInterface.homeBanner(String.valueOf(Constants.ID), Constants.getToken(), Constants.getTime())).
                subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getLocalizedMessage can return null for a throwable with no message, so
                        // the view may receive null.
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response is declared as a plain Object, so Gson re-serialises
                        // whatever structure the converter produced back into a JSON string for
                        // the view to parse.
                        String json=new Gson().toJson(o);
                        mView.onBannerResponse(json);


                    }
                });


    }

    @Override
    public void homeFree() {
        // Asks for 4 items; homeGood and homeHot request the same count.
        homeFreeSubscription = observe(homeInterface.homeFree("4", Constants.getToken(), Constants.getTime())).
                subscribe(new Observer<HomeCourseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(HomeCourseEntity homeCourseEntity) {
                        // The same view callback serves all three course sections, and the tag is
                        // how the view tells FREE_COURSE results apart from the others.
                        mView.onFreeResponse(homeCourseEntity,FREE_COURSE);

                    }
                });
    }

    @Override
    public void homeGood() {
        homeGoodSubscription = observe(homeInterface.homeGood("4", Constants.getToken(), Constants.getTime())).
                subscribe(new Observer<HomeCourseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(HomeCourseEntity homeCourseEntity) {
                        mView.onFreeResponse(homeCourseEntity,NEW_COURSE);

                    }
                });
    }
    @Override
    public void homeHot() {
        // Uses a Subscriber rather than an Observer; subscribe returns a Subscription in both
        // cases, so detachView treats this request like the others.
        homeHotSubscription= observe(homeInterface.homeHot("4", Constants.getToken(), Constants.getTime()))
                .subscribe(new Subscriber<HomeCourseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(HomeCourseEntity homeCourseEntity) {
                        mView.onFreeResponse(homeCourseEntity,TOP_COURSE);

                    }
                });

    }

    @Override
    public void detachView() {
        // Each subscription is null-checked because a request that was never started leaves its
        // field unset, and already-finished subscriptions are skipped.
        super.detachView();
        if (homeBannerSubscription != null && !homeBannerSubscription.isUnsubscribed()) {
            homeBannerSubscription.unsubscribe();

        }
        if (homeFreeSubscription != null && !homeFreeSubscription.isUnsubscribed()) {
            homeFreeSubscription.unsubscribe();

        }
        if (homeGoodSubscription != null && !homeGoodSubscription.isUnsubscribed()) {
            homeGoodSubscription.unsubscribe();

        }
        if (homeHotSubscription != null && !homeHotSubscription.isUnsubscribed()) {
            homeHotSubscription.unsubscribe();

        }

    }

}
