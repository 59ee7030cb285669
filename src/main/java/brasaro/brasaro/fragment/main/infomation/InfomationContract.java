/*
 * Pairs the article-list view, which receives a parsed entity or an error message, with a
 * presenter that fetches one page by subject and sort.
 */
package brasaro.brasaro.fragment.main.infomation;

import brasaro.brasaro.entity.InfomationEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class InfomationContract {
    interface View extends BaseView {
        void onError(String message);

        void onResponse(InfomationEntity entity);
    }

    interface Presenter extends BasePresenter<View> {
        void Frist();
        void getNetData(String page, int id,int sort);

    }


}
