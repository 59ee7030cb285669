/*
 * Single-choice page contract: the presenter sets up with frist, requests an analysis by question
 * id and answer, and adds notes; the view receives both replies as JSON strings.
 */
package brasaro.brasaro.test.fragment.paper.singlechoose;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class SingleChooseContract {

    interface View extends BaseView {
        void getAnalysisData(String json);

        void addNote(String json);
    }

    interface Presenter extends BasePresenter<View> {
        void frist();

        void getAnalysis(String qstid, String useanswer);

        void addNote(String qstId, String noteContent);
    }
}
