/*
 * Pairs an end-page view and presenter that add no methods beyond the base MVP interfaces.
 */
package brasaro.brasaro.test.fragment.paper.endpager;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class EndPagerContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
