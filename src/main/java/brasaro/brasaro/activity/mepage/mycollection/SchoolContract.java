/*
 * Declares the view callbacks and presenter requests for loading School2 data by URL or by type,
 * reading a service switch, and reading the limitLogin setting as a raw ResponseBody that the view
 * must parse itself.
 */
package brasaro.brasaro.activity.mepage.mycollection;

import brasaro.brasaro.entity.SwitchEntity;
import brasaro.brasaro.entity.bean.School2;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

import okhttp3.ResponseBody;

public class SchoolContract {
    public interface View extends BaseView {
        void onResponse(School2 school);
        void onError(String msg);
        void ShowData(School2 school);
        void ShowSwitchOFF(SwitchEntity switchEntity);
        void limitLogin(ResponseBody responseBody);

    }
    interface Presenter extends BasePresenter<SchoolContract.View> {
        void getSchoolData(String scholl);
        void getDominData(String downTyep);
        void getServiceSwitch();
        void getSwitchType();
    }
}
