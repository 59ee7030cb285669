/*
 * Countdown presenter that adds no behaviour beyond the shared MVP base.
 */
package brasaro.brasaro.activity;

import brasaro.brasaro.mvp.BasePresenterImpl;

public class CountDownPresenter extends BasePresenterImpl<CountDownContract.View> implements CountDownContract.Presenter {

}
