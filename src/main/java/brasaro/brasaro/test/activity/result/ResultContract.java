/*
 * Pairs the result screen's view callbacks with its presenter calls. The view receives report data
 * and controls the progress dialog, and the presenter sets up its service and fetches one report
 * by id.
 */
package brasaro.brasaro.test.activity.result;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;
import brasaro.brasaro.test.entity.AnswerEntity;

public class ResultContract {
    interface View extends BaseView {

        void showData(AnswerEntity answerEntity);

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<View> {


        void frist();

        void getNetData(String testId);
    }

}
