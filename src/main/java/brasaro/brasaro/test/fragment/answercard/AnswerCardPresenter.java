package brasaro.brasaro.test.fragment.answercard;

import brasaro.brasaro.mvp.BasePresenterImpl;

/**
 * 问题卡的P
 */

public class AnswerCardPresenter extends BasePresenterImpl<AnswerCardContract.View> implements AnswerCardContract.Presenter {

}
