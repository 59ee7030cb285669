/*
 * MVP contract for the sequential comprehensive-question screen: the presenter fetches an analysis
 * and saves a note by question id, and the view shows the analysis JSON or a toast.
 */
package brasaro.brasaro.test.fragment.paper.comprehensive_order;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class ComprehensiveOrderContract {
    interface View extends BaseView {
        void showAnalysis(String response);

        void toast(String s);
    }

    interface Presenter extends BasePresenter<View> {
        void frist();
        void getAnalysis(int qstid);
        void addNote(int qstid, String content);
    }
}
