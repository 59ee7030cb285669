/*
 * Pairs the detail screen's callbacks with the presenter's requests: results of getDetailData and
 * addLike return to the view through parseData, parseLike or requestError.
 */
package brasaro.brasaro.activity.infodetail;

import brasaro.brasaro.entity.InfoDetailEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class InfoDetailContract {

    interface View extends BaseView {
        void parseData(InfoDetailEntity entity);

        void parseLike(String message);

        void requestError(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void First();

        void getDetailData(String id);

        void addLike(String articleId);
    }
}
