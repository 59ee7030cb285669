/*
 * Declares two Retrofit GET calls that return raw ResponseBody Observables: socket addresses for a
 * room key, and getMemfix.
 */
package brasaro.brasaro.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ConfigurationApi {

    @GET("/webapp/websiteProfile/getSocketAddrs")
    Observable<ResponseBody> getSocketAddrs(@Query("roomkey") String BJY_RoomID);
    @GET("/webapp/websiteProfile/getMemfix")
    Observable<ResponseBody> getMemfix();

}
