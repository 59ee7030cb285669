/*
 * Defines what the class-list screen and its presenter call on each other: view callbacks for page
 * data, gesture completion, certificate results and the progress dialog, and presenter calls for
 * setup, paged loading and applying.
 */
package brasaro.brasaro.activity.mepage.meclazz;

import brasaro.brasaro.clazz.entity.MeClassEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

/**
 * 我的班级
 */
public class MeClassContract {
    interface View extends BaseView{
        void showData(MeClassEntity entity);
        void easyRefreshComplete();
        void certificateApplyResult(String result, int position);
        void showProgressDialog();
        void exitProgressDialog();
    }


    interface Presenter extends BasePresenter<View> {
        void first();
        void getNetData(int currentPage, int pageSize);

        /**
         * The id is the row's course id, and the position is passed back unchanged to
         * certificateApplyResult.
         */
        void certificateApply(int id, int position);
    }
}
