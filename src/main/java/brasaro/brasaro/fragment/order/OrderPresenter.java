/*
 * Loads, cancels and repays a user's orders over HTTP and passes each result to the attached view.
 * Frist must run before any request method, because it builds the Retrofit service that all three
 * calls share. Each request builds a query map of token, token time and its own keys, and sends it
 * through observe. It keeps the returned Subscription so detachView can stop a request still in
 * flight. Results reach mView through onResponse, cancelOrderResponse, repayOrderResponse, onFalse
 * or onError, and several paths also show a toast.
 */
package brasaro.brasaro.fragment.order;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

import brasaro.brasaro.entity.AnewPayEntity;
import brasaro.brasaro.entity.MyOrderEntity;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.BasePresenterImpl;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class OrderPresenter extends BasePresenterImpl<OrderContract.View> implements OrderContract.Presenter {
    private Subscription getNetDataSubscription;
    private Subscription cancelOrderSubscription;
    private Subscription repayOrderSubscription;
    OrderInterface orderInterface;

    @Override
    public void Frist() {
        // Until this runs orderInterface is null and every request method throws
        // NullPointerException; RetrofitManager.create in turn needs setUrl to have built its
        // Retrofit first.
        orderInterface = RetrofitManager.getInstace().create(OrderInterface.class);
    }


    @Override
    public void getNetData(String state, String currentPage) {
        // @QueryMap puts these pairs in the URL query string even though the call is a POST;
        // pageSize is fixed at 10 rows per page.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("state", state);
        map.put("pageSize", String.valueOf(10));
        map.put("currentPage", String.valueOf(currentPage));
        // Each call overwrites the field, so detachView can only cancel the most recent list
        // request.
        getNetDataSubscription = observe(orderInterface.getNetData(map)).subscribe(new Observer<MyOrderEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the exception's localized message reaches the view, and it can be null.
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(MyOrderEntity response) {
                mView.onResponse(response);
            }
        });
    }

    @Override
    public void cancelOrder(String orderId, final int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("orderId", orderId);
        // The body is typed as Object, so Gson yields generic maps rather than an entity class,
        // and onNext reads the fields by name.
        cancelOrderSubscription = observe(orderInterface.cancelOrder(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed cancel both toasts and forwards the error message to the view.
                Utils.setToast("取消订单失败");
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object response) {
                // Serializing back to JSON text lets org.json read success and message by key; if
                // either key is missing, JSONException is only logged, and the view gets no
                // callback and no toast appears.
                String json = new Gson().toJson(response);
                try {
                    JSONObject object = new JSONObject(json);
                    boolean success = object.getBoolean("success");
                    String message = object.getString("message");
                    if (success) {
                        mView.cancelOrderResponse(position);
                    } else {
                        mView.onFalse();
                    }
                    // The server's message is toasted on success and on failure alike.
                    Utils.setToast(message);

                } catch (JSONException e) {
                    Log.e("TAG", "OrderPresenter:cancelOrder解析数据失败：" + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    //    重新支付
    @Override
    public void repayOrder(String orderId, final int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("orderId", orderId);
        repayOrderSubscription = observe(orderInterface.repayOrder(map)).subscribe(new Observer<AnewPayEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error on repay shows a toast only; the view is not notified.
                Utils.setToast("支付失败");
            }

            @Override
            public void onNext(AnewPayEntity response) {
                // A reply with success false shows the server's message and gives the view no
                // callback.
                if (response.isSuccess()) {
                    mView.repayOrderResponse(response, position);
                } else {
                    Utils.setToast(response.getMessage());
                }

            }
        });
    }

    /**
     * A leading slash makes Retrofit resolve each path against the host root of the base URL,
     * dropping any path the base URL has.
     */
    private interface OrderInterface {
        @POST("/webapp/myOrderList")
        Observable<MyOrderEntity> getNetData(@QueryMap HashMap<String, String> params);

        @POST("/webapp/cancleoder")
        Observable<Object> cancelOrder(@QueryMap HashMap<String, String> params);

        @POST("/webapp/order/repayInfo")
        Observable<AnewPayEntity> repayOrder(@QueryMap HashMap<String, String> params);
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check covers requests that were never started; unsubscribing stops later
        // callbacks from touching mView after detach.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (cancelOrderSubscription != null && !cancelOrderSubscription.isUnsubscribed()) {
            cancelOrderSubscription.unsubscribe();
        }
        if (repayOrderSubscription != null && !repayOrderSubscription.isUnsubscribed()) {
            repayOrderSubscription.unsubscribe();
        }
    }
}
