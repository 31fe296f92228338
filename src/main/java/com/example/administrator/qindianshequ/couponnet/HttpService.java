/*
 * Declares four Retrofit GET endpoints that return RxJava Observables of the model types. Every
 * parameter other than the path goes into the query map as name-value pairs.
 */
package com.example.administrator.qindianshequ.couponnet;

import com.example.administrator.qindianshequ.Model.CouponModel;
import com.example.administrator.qindianshequ.Model.ExchangeModel;
import com.example.administrator.qindianshequ.Model.ExchangedCouponModel;
import com.example.administrator.qindianshequ.Model.GoodsModel;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface HttpService {

    /**
     * encoded = true puts the path value into the URL as given, so it may contain slashes;
     * relative paths resolve against the Retrofit base URL.
     */
    @GET("{detail}")
    Observable<CouponModel> getCoupon(@Path(value = "detail", encoded = true) String type, @QueryMap Map<String, Object> map);

    @GET("{platform}")
    Observable<GoodsModel> getGoodsList(@Path(value = "platform", encoded = true) String platform, @QueryMap Map<String,Object> map);

    @GET("exchange")
    Observable<ExchangeModel> exchangeCoupon(@QueryMap Map<String,Object> map);

    @GET("exchange/lists")
    Observable<ExchangedCouponModel> getExchangedCouponList(@QueryMap Map<String,Object> map);
}
