/*
 * Requests one page of articles with Retrofit and forwards either the parsed InfomationEntity or
 * the error text to the view. Frist creates the service and must run before getNetData. detachView
 * cancels the latest subscription.
 */
package brasaro.brasaro.fragment.main.infomation;

import java.util.HashMap;

import brasaro.brasaro.entity.InfomationEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class InfomationPresenter extends BasePresenterImpl<InfomationContract.View> implements InfomationContract.Presenter {
    InfomationInterface infomationInterface;
    private Subscription getNetDataSubscription;

    @Override
    public void Frist() {
        infomationInterface=RetrofitManager.getInstace().create(InfomationInterface.class);
    }

    @Override
    public void getNetData(String page,int subjectId,int sort) {
        // Builds the query. The page size is fixed at 10. subjectId and orderby are sent only when
        // positive, so 0 means no filter or default order. For example, page "2", subject 0 and
        // sort 3 give token, tokenTime, pageSize=10, currentPage=2 and orderby=3.
        HashMap<String,String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime",Constants.getTime());
        map.put("pageSize", String.valueOf(10));
        map.put("currentPage",String.valueOf(page));
        if(subjectId>0){
            map.put("subjectId", String.valueOf(subjectId));
        }
        if(sort>0){
            map.put("orderby", String.valueOf(sort));
        }
        getNetDataSubscription = observe(infomationInterface.getNetData(map)).subscribe(new Observer<InfomationEntity>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only the localized message reaches the view, which uses it to undo the paging
                // step and show a toast.
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(InfomationEntity response) {
                mView.onResponse(response);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (getNetDataSubscription!=null&& !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface InfomationInterface {
        @POST("/webapp/showlist")
        Observable<InfomationEntity> getNetData(@QueryMap HashMap<String, String> params);
    }
}
