/*
 * Presenter for the end page, adding nothing to BasePresenterImpl.
 */
package brasaro.brasaro.test.fragment.paper.endpager;

import brasaro.brasaro.mvp.BasePresenterImpl;

public class EndPagerPresenter extends BasePresenterImpl<EndPagerContract.View> implements EndPagerContract.Presenter {

}
