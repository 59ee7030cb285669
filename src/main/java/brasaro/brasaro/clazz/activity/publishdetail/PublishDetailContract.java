/*
 * Defines the two sides of the post-detail screen: the callbacks the activity exposes for results
 * and the progress dialog, and the requests the presenter accepts.
 */
package brasaro.brasaro.clazz.activity.publishdetail;

import brasaro.brasaro.clazz.entity.ClassGroupEntity;
import brasaro.brasaro.entity.CourseCommentsEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class PublishDetailContract {
    interface View extends BaseView {
        void showData(ClassGroupEntity entity);

        void showProgressDialog();

        void exitProgressDialog();

        void addLikeResult(String json);

        void showComment(CourseCommentsEntity entity);

        void addCommentResult(String json);
    }

    interface Presenter extends BasePresenter<View> {
        void getNetData(int id);

        void addLike(int id);

        /**
         * Must be called before the other presenter requests, because it prepares what they use.
         */
        void frist();

        void getComment(int id, int currentPage, int pageSize);

        /**
         * pCommentId is 0 for a plain comment, or the id of the comment being replied to.
         */
        void addComment(int id, int pCommentId, String s);
    }
}
