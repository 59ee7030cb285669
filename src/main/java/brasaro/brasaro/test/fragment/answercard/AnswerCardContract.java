/*
 * Declares empty View and Presenter contracts that tie the answer card screen to the MVP base
 * types.
 */
package brasaro.brasaro.test.fragment.answercard;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

/**
 * 问题卡的契约类
 */

public class AnswerCardContract {

    interface View extends BaseView {

    }


    interface Presenter extends BasePresenter<AnswerCardContract.View> {



    }
}
