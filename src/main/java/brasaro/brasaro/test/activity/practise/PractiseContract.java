package brasaro.brasaro.test.activity.practise;

import java.util.List;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;
import brasaro.brasaro.test.entity.PractiseEntity;
import brasaro.brasaro.test.entity.QuestionInfoEntity;
import brasaro.brasaro.test.entity.bean.QuestionBean;

/**
 * Pairs the practice screen's view and presenter interfaces. The presenter reaches the view only
 * through these calls.
 */
public class PractiseContract {
    interface View extends BaseView {
        void showPractiseData(PractiseEntity entity);

        void showErrorData(QuestionInfoEntity entity);

        void submitExamResult(String result);

        /**
         * Each presenter request that opens this dialog closes it through exitProgressDialog,
         * whether the request completes or fails.
         */
        void showProgressDialog();

        void exitProgressDialog();

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Must be called before any request method, because it creates the HTTP interface they all
         * use.
         */
        void frist();

        /**
         * @param examId    试卷ID
         * @param testType  作为 questionsNum 参数提交
         */
        void getPractiseData(String examId, int testType);

        /**
         * 错题，收藏
         * @param qstIds        题目ID
         * @param questionsNum  作为 random 参数提交
         */
        void getErrorData(String qstIds, int questionsNum);

        /**
         * @param questionBeen  试卷题包含数据
         * @param optype        操作类型
         * @param subjectId     科目ID
         * @param testTime      测试时间
         * @param epId          试卷ID
         * @param paperName     试卷名称
         */
        void submitExamPaper(List<QuestionBean> questionBeen, int optype, int subjectId, int testTime, int epId, String paperName);

        /**
         * @param paperId       试卷Id
         * @param type          Practise：重新请求练习数据，其他：重新请求错题数据
         * @param examId        试卷ID
         * @param questionsNum  重新请求数据时使用的题目数量参数
         */
        void afreshPractise(int paperId, String type,String examId, int questionsNum);//错题重新测试


        /**
         * Unlike the other requests, this one shows no dialog and reports nothing back to the
         * view.
         */
        void submitRecord(int questionId, int paperId);//每道题做错提交接口
    }
}
