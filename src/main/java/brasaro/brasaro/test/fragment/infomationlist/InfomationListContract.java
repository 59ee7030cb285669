/*
 * Declares the MVP contract for an information list screen. The view shows a TestInformationEntity
 * and opens or closes a progress dialog. The presenter fetches network data for a date time, a
 * student id and a type, and also offers frist.
 */
package brasaro.brasaro.test.fragment.infomationlist;

import brasaro.brasaro.entity.TestInformationEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

/**
 * InfoMationFragment的契约类
 */

public class InfomationListContract {

    //V
    interface View extends BaseView {
        //显示数据
        void showData(TestInformationEntity testInformationEntity);
        //显示加载
        void showProgressDialog();
        //退出加载
        void exitProgressDialog();
    }

    //P
    interface Presenter extends BasePresenter<View> {
        //获取网络参数
        void getNetData(String dateTime,int stuId,String type);

        void frist();
    }

}
