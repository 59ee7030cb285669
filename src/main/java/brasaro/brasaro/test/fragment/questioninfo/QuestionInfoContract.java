/*
 * Pairs the question info view and presenter interfaces, which add nothing to the shared base
 * contracts.
 */
package brasaro.brasaro.test.fragment.questioninfo;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public  class QuestionInfoContract {
    interface  View extends BaseView{

    }
    interface Presenter extends BasePresenter<View> {

    }
}
