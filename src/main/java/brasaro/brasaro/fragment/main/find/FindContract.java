/*
 * Declares the discover screen's view callbacks and presenter calls: the presenter needs Frist
 * before getNetData, which answers through onResponse or onError.
 */
package brasaro.brasaro.fragment.main.find;

import brasaro.brasaro.entity.FindEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class FindContract {
    interface View extends BaseView {
        void onResponse(FindEntity findEntity);

        void onError(String error);
    }


    interface Presenter extends BasePresenter<View> {

        void Frist();

        void getNetData();
    }
}
