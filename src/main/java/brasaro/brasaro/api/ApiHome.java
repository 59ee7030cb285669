/*
 * Declares Retrofit GET calls that return RxJava Observables. Two of them query the merchant list,
 * one by domain and one by name. The other two send the same token, time and type parameters to
 * the profile endpoint: one is parsed into SwitchEntity, the other left as a raw ResponseBody.
 */
package brasaro.brasaro.api;

import brasaro.brasaro.entity.SwitchEntity;
import brasaro.brasaro.entity.bean.School2;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiHome {

    @GET("/webapp/merchant/list")
    Observable<School2> getDominData(@Query("merchantDomin") String merchantDomin);

    @GET("/webapp/merchant/list")
    Observable<School2> getSchoolData(@Query("merchantName") String merchantName);

    @GET("/webapp/websiteProfile/info")
    Observable<SwitchEntity> getServiceSwitch(@Query("token") String pushToken, @Query("tokenTime") String time, @Query("type") String type);

    @GET("/webapp/websiteProfile/info")
    Observable<ResponseBody> limitLogin(@Query("token") String pushToken, @Query("tokenTime") String time, @Query("type") String type);
}
