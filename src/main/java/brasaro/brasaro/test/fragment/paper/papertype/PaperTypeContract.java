/*
 * Declares the paper-type page's view and presenter contracts, both empty beyond the base MVP
 * interfaces.
 */
package brasaro.brasaro.test.fragment.paper.papertype;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class PaperTypeContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
