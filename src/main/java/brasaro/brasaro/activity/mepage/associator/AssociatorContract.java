/*
 * Pairs the membership presenter, which creates its service and fetches membership data, with the
 * view that receives the parsed result or an error message.
 */
package brasaro.brasaro.activity.mepage.associator;

import brasaro.brasaro.entity.MyAssociatorEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class AssociatorContract {
    interface Presenter extends BasePresenter<View> {

        void getNetAssociator();

        void First();
    }

    interface View extends BaseView {
        void parseData(MyAssociatorEntity json);

        void requestError(String error);
    }
}
