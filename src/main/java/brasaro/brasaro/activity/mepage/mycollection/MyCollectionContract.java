/*
 * Declares the two sides of the collection screen. The view receives either an error message or a
 * parsed response, and the presenter is asked to run Frist, load a page of a type, or cancel a
 * favorite by test id or course id.
 */
package brasaro.brasaro.activity.mepage.mycollection;

import brasaro.brasaro.entity.MeCollectionEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class MyCollectionContract {
    interface View extends BaseView {
        void onError(String msg);

        void onResponse(MeCollectionEntity meCollectionEntity);
    }

    interface Presenter extends BasePresenter<View> {
        void Frist();
        void getNetData(MyCollectionActivity myCollectionActivity,String type,String pager);
        //试题取消收藏;
        void cancelCollection(MyCollectionActivity myCollectionActivity,String testId);
        //课程、直播、套餐取消收藏
        void cancelCourseCollection(String courseId);
    }

}
