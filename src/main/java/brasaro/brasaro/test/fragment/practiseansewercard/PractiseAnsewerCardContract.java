/*
 * Declares the practice answer card's contract: after frist, the presenter loads a paper's
 * question order, and the view receives the resulting entity.
 */
package brasaro.brasaro.test.fragment.practiseansewercard;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;
import brasaro.brasaro.test.entity.PractiseAnsewerCardEntity;

public class PractiseAnsewerCardContract {

    interface View extends BaseView{

        void orderProblemData(PractiseAnsewerCardEntity data);

    }

    interface Presenter extends BasePresenter<View>{

        void frist();
        void orderProblem(String paperId);
    }
}
