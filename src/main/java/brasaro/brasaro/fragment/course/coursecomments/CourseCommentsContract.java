/*
 * Pairs the comments presenter, which fetches one page of comments for an item, with the view that
 * receives the reply or an error message.
 */
package brasaro.brasaro.fragment.course.coursecomments;

import brasaro.brasaro.entity.CourseCommentsEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class CourseCommentsContract {
    interface Presenter extends BasePresenter<View>{
        void getNetData(String otherId, String currentPage);

        void Frist();
    }
    interface View extends BaseView {

        void onError(String message);

        void onResponse(CourseCommentsEntity entity);
    }


}
