/*
 * Pairs the order list screen with its presenter: the presenter loads pages of orders for a state,
 * and cancels or repays an order by its number. The view receives the page, a failure or error,
 * and per-row results tagged with the position passed in.
 */
package brasaro.brasaro.fragment.order;

import brasaro.brasaro.entity.AnewPayEntity;
import brasaro.brasaro.entity.MyOrderEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class OrderContract {

    interface View extends BaseView {
        void onError(String message);

        void onFalse();

        void onResponse(MyOrderEntity myOrderEntity);

        void cancelOrderResponse(int position);

        void repayOrderResponse(AnewPayEntity aNewPayEntity,int position);

    }

    interface Presenter extends BasePresenter<View> {

        void Frist();

        void getNetData(String state, String currentPage);

        void cancelOrder(String orderNo,int position);

        void repayOrder(String orderNo,int position);

    }
}
