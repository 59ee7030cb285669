/*
 * Declares the view and presenter roles for the class discussion screen. The presenter's fist must
 * run before fistData or addComment, and results come back through the View callbacks, with
 * getMemfix eventually reaching connectSocket.
 */
package brasaro.brasaro.clazz.fragment.class_discuss;

import android.content.Context;

import brasaro.brasaro.clazz.entity.ClassDiscussListEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class ClassDiscussContract {
    interface View extends BaseView {
        void fistDataRespsone(ClassDiscussListEntity entity);

        void errorFistData(String errorMsg);

        void connectSocket(String addrs, String memfixStr);

        void sendMsgSuccess(String json, String user_name, String user_icon);
    }

    interface Presenter extends BasePresenter<ClassDiscussContract.View> {
        void fist();

        void fistData(String userID, String classId, String type, String pageSize, String currentPage);

        void addComment(String etSendMsgSt, String classId, Context context);

        void getMemfix();
    }


}
