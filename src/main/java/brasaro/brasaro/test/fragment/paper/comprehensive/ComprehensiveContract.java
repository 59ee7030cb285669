/*
 * MVP contract pairing the comprehensive-question view with its presenter, neither adding methods.
 */
package brasaro.brasaro.test.fragment.paper.comprehensive;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class ComprehensiveContract {
    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<View>{

    }
}
