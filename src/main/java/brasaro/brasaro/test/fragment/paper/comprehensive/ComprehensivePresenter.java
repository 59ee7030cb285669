/*
 * Presenter for the comprehensive-question view; adds nothing to the base implementation.
 */
package brasaro.brasaro.test.fragment.paper.comprehensive;

import brasaro.brasaro.mvp.BasePresenterImpl;

public class ComprehensivePresenter extends BasePresenterImpl<ComprehensiveContract.View> implements ComprehensiveContract.Presenter{
}
