/*
 * Pairs the presenter and view interfaces for the coupon list: the presenter fetches a page of
 * coupons and reports back through onError or onResponse.
 */
package brasaro.brasaro.fragment.coupons;

import android.content.Context;

import brasaro.brasaro.entity.MeCouPonsEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class CouponsContract {
    interface Presenter extends BasePresenter<View> {

        /**
         * Must run before getNetData, since the presenter creates its request service here.
         */
        void Frist();

        void getNetData(Context context, int currentPage, int status);

    }

    interface View extends BaseView {

        void onError(String localizedMessage);

        void onResponse(MeCouPonsEntity meCouPonsEntity);

    }
}
