/*
 * Declares the home screen's view callbacks and presenter calls: after Frist, the banner request
 * answers with raw JSON through onBannerResponse, and the three course requests answer through
 * onFreeResponse with a type.
 */
package brasaro.brasaro.fragment.main.home;

import brasaro.brasaro.entity.HomeCourseEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class HomeContract {
    interface View extends BaseView {
       void onBannerResponse(String s);
        void onFreeResponse(HomeCourseEntity homeCourseEntity,int type);

        void onError(String error);
    }
    interface Presenter extends BasePresenter<View> {



        void Frist();
        void homeBanner();

        void homeFree();

        void homeGood();

        void homeHot();
    }
}
