/*
 * Defines the contract between the course details screen and its presenter. The presenter loads
 * course data by ID, posts comments and sets or clears the collected state. It hands loaded data
 * back through the view's getNetInitData.
 */
package brasaro.brasaro.activity.coursedetails;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import brasaro.brasaro.entity.CoursePlayEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

/**
 * android-P层与V层交互接口
 */

public class CourseDetailsContract {
    interface View extends BaseView {
        void getNetInitData(CoursePlayEntity.EntityBean entityBean);
    }

    interface Presenter extends BasePresenter<CourseDetailsContract.View> {
        void getNetInitData(Activity context, String id);

        void CommentsPresenter(String levelNum, String courseId, String mContent, EditText commentsEdit);

        void sendCollention(Activity context, int course_id, ImageView ivAdvComment);

        void sendNoCollection(Activity context, int course_id, ImageView ivAdvComment);
    }

}
