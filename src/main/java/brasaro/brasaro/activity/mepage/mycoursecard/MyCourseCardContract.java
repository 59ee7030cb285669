/*
 * Pairs the card-activation presenter, whose Frist must run before courseCard, with a view that
 * declares no callbacks of its own.
 */
package brasaro.brasaro.activity.mepage.mycoursecard;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class MyCourseCardContract {


    interface Presenter extends BasePresenter<MyCourseCardContract.View> {
        void Frist();

        void courseCard(MyCourseCardActivity courseCardActivity, String courseCard, String cardPassword);
    }

    interface View extends BaseView {

    }
}
