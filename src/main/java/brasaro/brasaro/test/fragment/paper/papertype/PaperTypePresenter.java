/*
 * Presenter for the paper-type page, with no members beyond BasePresenterImpl.
 */
package brasaro.brasaro.test.fragment.paper.papertype;

import brasaro.brasaro.mvp.BasePresenterImpl;

public class PaperTypePresenter extends BasePresenterImpl<PaperTypeContract.View> implements PaperTypeContract.Presenter {

}
