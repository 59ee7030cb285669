/*
 * Declares the publish screen contract: the view shows toasts and handles success in onNext, and
 * the presenter uploads images, text and class id once Frist has prepared it.
 */
package brasaro.brasaro.clazz.activity.publish;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

/**
 * 发布
 */

public class PublishContract {
    interface View extends BaseView{
        void onNext(String message);
        void toast(String msg);
    }
    interface Presenter extends BasePresenter<View>{
        void uploadHideImage(ArrayList<ImageItem> images, String string,int classId);
        void Frist();
    }
}
