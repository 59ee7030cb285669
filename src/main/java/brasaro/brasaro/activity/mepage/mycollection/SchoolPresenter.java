/*
 * Issues four independent network reads and hands each result to the matching view callback. Every
 * call builds a fresh ApiHome service, runs the request on the io scheduler and delivers the
 * result on the Android main thread, so the view methods run on the UI thread. getSchoolData and
 * getDominData go through RetrofitManagerTwo and both deliver School2. The two switch requests go
 * through RetrofitManager and send the token and token time from Constants. The calls need no
 * particular order, and none of the failures reach the view.
 */
package brasaro.brasaro.activity.mepage.mycollection;

import android.util.Log;

import brasaro.brasaro.api.ApiHome;
import brasaro.brasaro.entity.SwitchEntity;
import brasaro.brasaro.entity.bean.School2;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.http.RetrofitManagerTwo;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscription;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolPresenter  extends BasePresenterImpl<SchoolContract.View> implements SchoolContract.Presenter {
    private Subscription subscribe;
    @Override
    public void getSchoolData(String url) {

        // The url argument is passed to ApiHome unchanged, and a School2 result goes to
        // onResponse; getDominData sends its School2 to ShowData instead.
        RetrofitManagerTwo.getInstace().create(ApiHome.class).getSchoolData(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<School2>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("error---------",e.getMessage());
            }

            @Override
            public void onNext(School2 school) {
                mView.onResponse(school);
            }
        });

    }

    @Override
    public void getDominData(String downTyep) {
        RetrofitManagerTwo.getInstace().create(ApiHome.class).getDominData(downTyep).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<School2>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so the view keeps whatever it showed before.
                Log.i("mse","----"+e.getMessage());
            }

            @Override
            public void onNext(School2 school) {
                mView.ShowData(school);
            }
        });
    }
    /**
     * 服务开关
     */
    @Override
    public void getServiceSwitch() {
        // Sends the serviceSwitch key with the token pair; onError is empty, so ShowSwitchOFF is
        // called only when a SwitchEntity arrives.
        RetrofitManager.getInstace().create(ApiHome.class).getServiceSwitch(Constants.getToken(),Constants.getTime(),"serviceSwitch")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SwitchEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SwitchEntity switchEntity) {
                        mView.ShowSwitchOFF(switchEntity);
                    }
                });
    }
    /**
     * 是否开启单点登录
     */
    @Override
    public void getSwitchType() {
        // The raw ResponseBody is passed on unread, so the view must consume it, and an OkHttp
        // body can be read only once.
        RetrofitManager.getInstace().create(ApiHome.class).limitLogin(Constants.getToken(),Constants.getTime(),"limitLogin")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG","onError: ========"+e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody s) {
                        mView.limitLogin(s);
                    }
                });
    }



}
