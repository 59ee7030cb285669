/*
 * Declares the two sides of the pass-through screen: Presenter methods start work such as loading,
 * submitting and toggling a question's favourite state, and View methods are how results come
 * back, for example parseData for loaded data and showCollectionText for the favourite state.
 */
package brasaro.brasaro.test.activity.passthrough;

import java.util.Map;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;
import brasaro.brasaro.test.entity.PassThroughEntity;

public class PassThroughContract {
    interface View extends BaseView{

        void parseData(PassThroughEntity data);

        void exitProgressDialog();

        void showProgressDialog();

        void submitExitPager(String message, String subContent);

        void showCollectionText(boolean b);

        void mapSub(int currentPos);
    }
    interface Presenter extends BasePresenter<View>{

        void first();

        void getNetData(int ptNumber);

        void submitExam(Map<String, String> map, int currentPos, String subContent);

        void sendCollention(int qstId);

        void sendNoCollection(int qstId);
    }
}
