/*
 * Pairs the test-details screen's view callbacks with its presenter calls. The presenter loads
 * details and sends baoming for an int test id, and the view shows the details and the baoming
 * reply and controls a progress dialog.
 */
package brasaro.brasaro.test.activity.testdetails;

import brasaro.brasaro.entity.BaoMingEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;
import brasaro.brasaro.test.entity.TestDetailsEntity;

public class TestDetailsContract {
    interface View extends BaseView {

        void showData(TestDetailsEntity detailsEntity);

        void showProgressDialog();

        void exitProgressDialog();

        void showBaoMingMessage(BaoMingEntity baoMingEntity);
    }

    interface Presenter extends BasePresenter<View> {


        void frist();

        void getNetData(int testId);

        /**
         * Takes the same int test id as getNetData, and its reply reaches the view through
         * showBaoMingMessage.
         */
        void baoming(int testId);
    }

}
