/*
 * Declares the sign-in screen's view callbacks and presenter requests. The presenter loads the
 * class ranking and the user's own sign-ins for a given time, and it also sends sign-ins. Results
 * come back through signResponse, mySignResponse and tost.
 */
package brasaro.brasaro.clazz.activity.classsign;

import brasaro.brasaro.clazz.entity.ClassMySignlIstEntity;
import brasaro.brasaro.clazz.entity.ClassSignListEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class ClassSignContract {

    interface View extends BaseView {
        //班级签到
        void signResponse(ClassSignListEntity entity);
        //签到按钮
        /**
         *
         * @param status true or false
         * @param message 提示信息
         */
        void tost(String status,String message);
        //我的签到数据列表
        void mySignResponse(ClassMySignlIstEntity entity);
    }

    interface Presenter extends BasePresenter<ClassSignContract.View> {
        /**
         * The activity calls this before it makes any request.
         */
        void fist();

        //获取班级签到
        void classClockRank(String classId, String queryTime);
        //班级签到按钮
        void buttonSign(String classId);
        /**
         * The activity passes the current time here on start, and a yyyy-MM-dd HH:mm:ss time each
         * time the month changes.
         */
        void myClassClock(String classId, String queryTime);


    }
}
