/*
 * Pairs the class-list screen's view and presenter interfaces: the presenter fetches one page of
 * classes, and the view shows or hides a progress dialog and receives the parsed result.
 */
package brasaro.brasaro.clazz.activity.classlist;

import brasaro.brasaro.clazz.entity.ClassListEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class ClassListContract {
    interface View extends BaseView {

        void exitProgressDialog();

        void onResponse(ClassListEntity entity);

        void showProgressDialog();
    }


    interface Presenter extends BasePresenter<View> {
        /**
         * Frist must run before getNetClassList, since it creates the network interface that the
         * request goes through.
         */
        void Frist();
        void getNetClassList(int subjectId, int currentPage, int pageSize, int memberTypeId, String order, int teacherId, String isBargainIng);
    }
}
