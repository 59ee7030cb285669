/*
 * Pairs the recommend screen's view, which shows progress and receives the home-page JSON as a
 * string, with a presenter that builds its service and fetches that data.
 */
package brasaro.brasaro.fragment.main.home.recommend;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

import okhttp3.ResponseBody;

public class RecommendContract {
    interface View extends BaseView {
        void getServiceSwitch(ResponseBody swtchResponse);
        void onResponse(String response);
        void showProgressDialog();
        void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<View> {
        void first();
        void ShowSwitchOFF();

        void  getNetData();
    }

}
