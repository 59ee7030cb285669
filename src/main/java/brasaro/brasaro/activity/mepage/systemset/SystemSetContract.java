/*
 * Pairs the settings view's version callback with a presenter that builds its service in First and
 * then runs checkVersion.
 */
package brasaro.brasaro.activity.mepage.systemset;

import android.app.Activity;

import brasaro.brasaro.mvp.BasePresenter;
import brasaro.brasaro.mvp.BaseView;

public class SystemSetContract {

    interface View extends BaseView {
        void updataVersion(int result, String downUrl);
    }

    interface Persenter extends BasePresenter<View> {
        void First();

        void checkVersion(Activity activity,String type);
    }
}
