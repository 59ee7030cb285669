/*
 * Fetches the class list over Retrofit and passes successful results to the attached view. Frist
 * builds the request interface from RetrofitManager. getNetClassList dereferences that interface,
 * so Frist must be called first. getNetClassList packs its arguments into a query map and
 * subscribes to the POST, and every callback closes the progress dialog. detachView cancels a
 * subscription that is still running.
 */
package brasaro.brasaro.clazz.activity.classlist;

import android.util.Log;

import java.util.HashMap;

import brasaro.brasaro.clazz.entity.ClassListEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ClassListPersenter extends BasePresenterImpl<ClassListContract.View> implements ClassListContract.Presenter {
    ClassListInterface classListInterface;
    /**
     * Subscription of the latest request. Each new call overwrites it, so detachView can cancel
     * only the most recent one.
     */
    private Subscription getNetClassListSubscription;

    @Override
    public void Frist() {
        classListInterface = RetrofitManager.getInstace().create(ClassListInterface.class);
    }

    @Override
    public void getNetClassList(int subjectId, int currentPage, int pageSize, int memberTypeId, String order, int teacherId, String isBargainIng) {

        // Numeric arguments are turned into strings, while order and isBargainIng go into the map
        // unchanged.
        HashMap<String, String> map = new HashMap<>();
        map.put("subjectId", String.valueOf(subjectId));
        map.put("currentPage", String.valueOf(currentPage));//当前页数
        map.put("pageSize", String.valueOf(pageSize));//页面大小(每页显示几条)
        map.put("memberTypeId", String.valueOf(memberTypeId));
        map.put("order", order);
        map.put("teacherId", String.valueOf(teacherId));
        map.put("isBargainIng", isBargainIng);
        Log.e("TAG", "getNetClassList: ======subjectId==" + subjectId + "====order=" +order );
        // onNext closes the dialog as well, so it is dismissed even when the response reports
        // failure, and onCompleted may close it a second time.
        getNetClassListSubscription= observe(classListInterface.getNetClassList(map)).subscribe(new Subscriber<ClassListEntity>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
                Log.e("TAG", "onCompleted: ======班级列表数据请求完成" );
            }

            @Override
            public void onError(Throwable e) {
                mView.exitProgressDialog();
                Log.e("TAG", "onError: ====班级列表数据请求失败，错误信息是："+e.toString() );
            }

            @Override
            public void onNext(ClassListEntity entity) {
                mView.exitProgressDialog();
                // Only entities whose isSuccess is true reach the view; the others are just logged
                // with their message.
                if (entity.isSuccess()){
                    mView.onResponse(entity);
                }
                Log.e("TAG", "onNext: ====="+entity.getMessage() );
            }
        });


    }


    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops the callbacks from reaching mView after the view is detached.
        if (getNetClassListSubscription!=null&&!getNetClassListSubscription.isUnsubscribed()){
            getNetClassListSubscription.unsubscribe();
        }
    }

    /**
     * Retrofit implements this interface, and each entry of the map becomes a URL query parameter
     * of the POST.
     */
    private interface ClassListInterface {
        @POST("/webapp/front/classlist")
        Observable<ClassListEntity> getNetClassList(@QueryMap HashMap<String, String> map);
    }
}
