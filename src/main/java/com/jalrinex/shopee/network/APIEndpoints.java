/*
 * Declares the app's Retrofit HTTP endpoints as one interface. Each method returns an RxJava
 * Observable of a raw Gson JsonElement, leaving response parsing to the caller. GET methods turn
 * their map into query parameters, @FormUrlEncoded POSTs send the map as a form body, and @Body
 * methods send a serialized request object. Every path begins with a slash, so Retrofit resolves
 * it against the host of the base URL rather than appending it to the base URL's path.
 */
package com.jalrinex.shopee.network;

import com.jalrinex.shopee.network.Body.PostBody;
import com.jalrinex.shopee.network.Body.SearchPostBody;
import com.jalrinex.shopee.network.Body.SubscriptionPushBody;
import com.google.gson.JsonElement;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface APIEndpoints {
    @POST("/api/app/getUrlItemShopee")
    Observable<JsonElement> getUrlItemShopee(@Body PostBody body);

    @POST("/comparision/search_by_url")
    Observable<JsonElement> searchByUrl(@Body SearchPostBody body);

    @GET("/api/shopee/shopDetail")
    Observable<JsonElement> shopDetail(@QueryMap Map<String, Object> fields);

    @GET("/api/shopRanking")
    Observable<JsonElement> shopRanking(@QueryMap Map<String, Object> fields);

    @GET("/api/shopee/itemDetail")
    Observable<JsonElement> itemDetail(@QueryMap Map<String, Object> fields);

    @GET("/api/itemHistory")
    Observable<JsonElement> itemHistory(@QueryMap Map<String, Object> fields);

    @GET("/api/itemReview")
    Observable<JsonElement> itemReview(@QueryMap Map<String, Object> fields);

    @GET("/api/shopee/itemRecommend")
    Observable<JsonElement> itemRecommend(@QueryMap Map<String, Object> fields);

    @GET("/api/shopee/mapping_username")
    Observable<JsonElement> mappingUsername(@QueryMap Map<String, Object> fields);

    @GET("/production/app/config")
    Observable<JsonElement> getAppConfig(@QueryMap Map<String, Object> fields);

    /**
     * Each map entry becomes one name=value pair in the url-encoded request body.
     */
    @FormUrlEncoded
    @POST("/auth/facebook")
    Observable<JsonElement> loginFacebook(@FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/auth/google")
    Observable<JsonElement> loginGoogle(@FieldMap Map<String, Object> fields);

    @GET("/auth/me")
    Observable<JsonElement> authMe(@QueryMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/subscriptions/test")
    Observable<JsonElement> testPush(@FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/auth/logout")
    Observable<JsonElement> logout(@FieldMap Map<String, Object> fields);

    /**
     * The trailing slash is part of the path and is sent as written.
     */
    @FormUrlEncoded
    @POST("/devices/")
    Observable<JsonElement> registerPush(@FieldMap Map<String, Object> fields);

    @POST("/subscriptions/")
    Observable<JsonElement> subscriptionPush(@Body SubscriptionPushBody object);

    /**
     * Retrofit URL-encodes the identifier and puts it in place of {subscription_id}, keeping the
     * trailing slash.
     */
    @DELETE("/subscriptions/{subscription_id}/")
    Observable<JsonElement> unSubscriptionPush(@Path("subscription_id") String identifier);

    @GET("/ecom/flashsale/")
    Observable<JsonElement> getFlashsale(@QueryMap Map<String, Object> fields);

}
