/*
 * Pairs the practice screen with its presenter: the presenter makes the requests listed here, and
 * the view receives each raw JSON response through the matching callback.
 */
package brasaro.brasaro.test.activity.practise_order;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class PractiseOrderContract {
    interface View extends BaseView {
        //显示进度条
        void showProgressDialog();

        //销毁进度条
        void exitProgressDialog();

        void addQuestionBean(String json);

        void parsePractiseData(String json);

        void refreshPractise(String json);

    }

    interface Presenter extends BasePresenter<View> {

        //获取数据
        void getPractiseData(String paperId,int page);

        //记录答题情况
        void submitRecord(int epId, int qId);

        //初始化数据
        void frist();

        //判断是否已经从答题卡获取数据了
        boolean isFromCard();

        void setFromCard(boolean b);

        //重新做题
        void refreshPractise(int epId);

    }
}
