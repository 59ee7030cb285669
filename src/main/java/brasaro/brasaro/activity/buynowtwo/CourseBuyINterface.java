/*
 * Retrofit declarations for the checkout screen's two coupon calls: listing a course's coupons and
 * checking a chosen one. Each is a POST that sends its whole parameter map as query parameters and
 * returns an RxJava Observable.
 */
package brasaro.brasaro.activity.buynowtwo;

import java.util.HashMap;

import brasaro.brasaro.entity.CoumEntity;
import brasaro.brasaro.entity.CouponsBuyEntity;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CourseBuyINterface {

    @POST("/webapp/coupon/queryByCourse")//课程购买优惠券
    Observable<CouponsBuyEntity> getNetCoupom(@QueryMap HashMap<String, String> params);
    @POST("/webapp/coupon/check")//使用优惠券
    Observable<CoumEntity> getNetUsecoupon(@QueryMap HashMap<String, String> params);
}
