/*
 * Contract between the test list view, which shows data and progress and refresh state, and a
 * presenter that fetches paged, filtered data.
 */
package brasaro.brasaro.test.fragment.testlist;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;
import brasaro.brasaro.test.entity.TestListEntity;

public interface TestListContract {
    interface View  extends BaseView {
        void showData(TestListEntity beans);
        void showProgressDialog();
        void exitProgressDialog();
        void refreshComplete();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Takes the page number and size, a sort field, a direction string, a reverse flag, and
         * name, status and subject filters.
         */
        void getNetData(int pageNum,int pageSize,String orderBy,String asc,boolean reverse,String name,int status,int subjectId);
        void frist();
    }
}
