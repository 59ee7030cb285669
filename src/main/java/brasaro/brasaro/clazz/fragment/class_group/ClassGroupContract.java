package brasaro.brasaro.clazz.fragment.class_group;

import brasaro.brasaro.clazz.entity.ClassGroupEntity;
import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

/**
 * Pairs the class circle screen with its presenter.
 */
public class ClassGroupContract {
    interface View extends BaseView {
        void showProgressDialog();

        void exitProgressDialog();

        void showCircleList(ClassGroupEntity entity);

        /**
         * json is the raw like reply; position is the row that was liked.
         */
        void addLikeResult(String json, int position);

        void deleteResult(ClassGroupEntity entity, int position);
    }

    interface Persenter extends BasePresenter<View> {
        void first();

        /**
         * userId 0 lists every author's posts, else only that user's.
         */
        void getCircleList(int classID, int userId, int currentPage, int pageSize);

        void addLike(int targetId, int position);

        void deleteCircle(int id, int position);
    }
}
