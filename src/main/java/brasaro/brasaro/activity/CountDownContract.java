/*
 * Empty MVP contract: both nested interfaces declare nothing beyond their base view and presenter
 * types.
 */
package brasaro.brasaro.activity;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class CountDownContract {
    interface View extends BaseView{

    }
    interface Presenter extends BasePresenter<View> {

    }
}
