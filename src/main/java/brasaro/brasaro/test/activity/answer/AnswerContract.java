/*
 * Declares the two roles of the answer screen. The presenter takes the activity's requests to load
 * a paper, submit answers and add or remove favorites. The view receives parsed papers, favorite
 * responses, errors and the call to dismiss the progress dialog.
 */
package brasaro.brasaro.test.activity.answer;

import java.util.List;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;
import brasaro.brasaro.test.entity.AnswerEntity;

public class AnswerContract {

    interface View extends BaseView {


        void parseData(AnswerEntity answerEntity);

        void addCollection(String s);

        void cancelCollection(String s);

        void onError(String e);

        void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<View> {


        void first();

        void getexamPaperTimedData(AnswerActivity answerActivity, String paperId);

        void getNetData(AnswerActivity answerActivity, String paperId);

        void dataPaperMiddleList(List<AnswerEntity.EntityBean.PaperMiddleListBean> paperMiddleList);

        /**
         * The presenter passes optype through to the request and treats 0 as a full submit that
         * opens the result screen.
         */
        void submitExamPaper(AnswerActivity answerActivity, int optype, int subjectId, int testTime, int epId, int id,long currentTime);

        void cancelCollection(String qstId);

        void addCollection(String qstId);
    }
}
