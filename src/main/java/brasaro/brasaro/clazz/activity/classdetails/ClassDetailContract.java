/*
 * Pairs the class detail screen's view, which shows the fetched entity and toggles a progress
 * dialog, with a presenter that fetches by class id.
 */
package brasaro.brasaro.clazz.activity.classdetails;

import brasaro.brasaro.clazz.entity.ClassDetailEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class ClassDetailContract {
    interface View extends BaseView {
        void showData(ClassDetailEntity entity);

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Persenter extends BasePresenter<View> {
        void getNetData(int classId);

        void first();
    }
}
