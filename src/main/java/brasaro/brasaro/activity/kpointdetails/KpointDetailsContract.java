/*
 * Declares the contract between a course details screen and its presenter: the presenter fetches
 * course data, posts comments and adds or removes a favourite, and reports results through the
 * view's parse and error callbacks.
 */
package brasaro.brasaro.activity.kpointdetails;

import android.content.Context;
import android.widget.ImageView;

import brasaro.brasaro.entity.CoursePlayEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class KpointDetailsContract {

    interface View extends BaseView {
        public void parseData(CoursePlayEntity entity);

        public void parseDataComments();

        public void getNetError(String errorMessage);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Must run before any request method, since the presenter creates its service here.
         */
        public void First();

        public void getNetInitData(Context mContext, String courseId);

        public void getComments(Context mContext, String courseId, String data, String comment);

        public void sendCollention(Context mContext, int courseId, ImageView ivCollection);

        public void sendNoCollection(Context mContext,int courseId, ImageView ivCollection);

    }
}
