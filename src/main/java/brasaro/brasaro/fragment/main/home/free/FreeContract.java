/*
 * Declares the paired interfaces for the free-course list screen: the presenter fetches a page by
 * number and sell type, and the view shows progress, receives raw JSON text or hears of a failure.
 */
package brasaro.brasaro.fragment.main.home.free;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class FreeContract {

    interface Presenter extends BasePresenter<View> {
        /*请求免费课程信息*/
        void getNetData(int currentPage, String sellType);
        void first();
    }

    interface View extends BaseView {
        /*展示进度条*/
        void showProgressDialog();
        /*退出进度条*/
        void exitProgressDialog();
        /*请求当前页信息*/
        void getNetData(String message);
        /*请求失败*/
        void onError();
    }
}
