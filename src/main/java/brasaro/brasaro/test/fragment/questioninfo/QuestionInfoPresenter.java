/*
 * Presenter for the question info screen that only uses the shared base presenter implementation.
 */
package brasaro.brasaro.test.fragment.questioninfo;

import brasaro.brasaro.mvp.BasePresenterImpl;

public class QuestionInfoPresenter extends BasePresenterImpl<QuestionInfoContract.View> implements QuestionInfoContract.Presenter{
}
