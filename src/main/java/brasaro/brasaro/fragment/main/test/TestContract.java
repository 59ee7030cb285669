/*
 * Declares the view and presenter interfaces for the exam screen. The presenter loads exam data
 * and article data for a subject id and shows a subject picker. The view receives those results,
 * the chosen subject number and error messages.
 */
package brasaro.brasaro.fragment.main.test;

import android.content.Context;

import java.util.List;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;
import brasaro.brasaro.test.entity.TestFragmnetEntity;

/**
 * 试题的接口
 */

public class TestContract {
    interface View extends BaseView {
        void testInfoResoponse(TestFragmnetEntity testFragmnetEntity);

        void testDialogCallBack(int subject);

        void testListInfoResponse(TestFragmnetEntity testFragmnetEntity);
        void onError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getNetTestInfo(String subjectId, Context context);

        void getNetTestListInfo(String string, Context context);

        void TestDialog(Context context, List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> entityList);

        void Frist();
    }
}
