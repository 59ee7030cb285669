/*
 * Loads a course's catalog over HTTP and sizes the catalog list so it shows all rows without
 * scrolling. Frist builds the request interface, and getNetData sends the course, user and token
 * values and hands a successful reply to the view. setListHeight sums the measured group rows and
 * the rows of expanded children into a fixed height. The pending subscription is cancelled when
 * the view detaches.
 */
package brasaro.brasaro.fragment.course.coursecatalog;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.HashMap;

import brasaro.brasaro.entity.CatalogEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CourseCatalogPresenter extends BasePresenterImpl<CourseCatalogContract.View> implements CourseCatalogContract.Presenter {

    /**
     * Held so detachView can cancel a request still in flight.
     */
    private Subscription getNetDataSubscription;
    CourseCatalogInterface courseCatalogInterface;

    @Override
    public void Frist() {
        // Null until this runs, so getNetData must not be called earlier.
        courseCatalogInterface = RetrofitManager.getInstace().create(CourseCatalogInterface.class);
    }

    @Override
    public void getNetData(final String courseId) {
        HashMap<String, String> map = new HashMap<>();
        // All values travel as query parameters through @QueryMap on the interface below.
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", courseId);
        map.put("userId", String.valueOf(Constants.ID));
        getNetDataSubscription = observe(courseCatalogInterface.getNetData(map))
                .subscribe(new Observer<CatalogEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: "+e.toString());
                    }

                    @Override
                    public void onNext(CatalogEntity entity) {
                        // A reply with success false shows its message as a toast and leaves the
                        // view untouched; transport errors are only logged, so the view's onError
                        // is not called.
                        if (entity.isSuccess()) {
                            mView.paresData(entity);
                        } else {
                            Utils.setToast(entity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void setListHeight(ExpandableListView elvList, BaseExpandableListAdapter adapter, int[] isExpand) {
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int i = 0;
        // Group rows are counted whether or not they are expanded; measure(0, 0) passes
        // UNSPECIFIED specs, so each row reports its natural size.
        for (i = 0; i < adapter.getGroupCount(); i++) {
            View groupItem = adapter.getGroupView(i, false, null, elvList);
            groupItem.measure(0, 0);
            totalHeight += groupItem.getMeasuredHeight();
        }
        // j counts dividers, one between each pair of visible rows: for example, 3 groups with
        // only group 0 expanded and holding 4 children give 2 + 4 = 6 dividers.
        int j = adapter.getGroupCount() - 1;
        for (i = 0; i < isExpand.length; i++) {
            if (isExpand[i] == 0) {
                int k;
                for (k = 0; k < adapter.getChildrenCount(i); k++) {
                    View listItem = adapter.getChildView(i, k, false, null, elvList);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                j += adapter.getChildrenCount(i);
            }
        }
        ViewGroup.LayoutParams params = elvList.getLayoutParams();
        params.height = totalHeight + (elvList.getDividerHeight() * j);
        elvList.setLayoutParams(params);
    }


    @Override
    public void detachView() {
        super.detachView();
        if (getNetDataSubscription!=null&&!getNetDataSubscription.isUnsubscribed()){
            getNetDataSubscription.unsubscribe();
        }
    }


    private interface CourseCatalogInterface {
        @POST("/webapp/front/kpoint")
        Observable<CatalogEntity> getNetData(@QueryMap HashMap<String, String> map);
    }
}
