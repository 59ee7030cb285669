/*
 * Pairs the coupon screen with its presenter: the view receives the coupon entity, and Frist must
 * run before netData.
 */
package brasaro.brasaro.activity.mepage.mecoupons;

import brasaro.brasaro.entity.MeCouPonsEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class MeCouponsContract {

    interface Presenter extends BasePresenter<View> {

        void Frist();
        //获取优惠券数据
        void netData();

    }

    interface View extends BaseView {

        void onResponse(MeCouPonsEntity meCouPonsEntity);
    }
}
