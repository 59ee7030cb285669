/*
 * Pairs the catalog screen's presenter, which fetches a course catalog and sizes the expandable
 * list, with the view that shows the result or an error.
 */
package brasaro.brasaro.fragment.course.coursecatalog;

import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import brasaro.brasaro.entity.CatalogEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class CourseCatalogContract {


    interface Presenter extends BasePresenter<View> {

        void getNetData(String courseId);

        /**
         * Called before getNetData; the presenter creates its request interface here.
         */
        void Frist();

        void setListHeight(ExpandableListView elvList, BaseExpandableListAdapter adapter, int[] isExpand);
    }

    interface View extends BaseView {

        void onError(String message);

        void paresData(CatalogEntity entity);
    }

}
