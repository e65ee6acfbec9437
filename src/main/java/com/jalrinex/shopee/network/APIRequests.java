/*
 * Wraps each endpoint in a static helper that takes a Context, packs its arguments into a query
 * map, a form map or a body object, and passes them to one of three Retrofit clients from
 * BaseAPIRequest. Item, shop, username and Shopee-URL lookups use getInstanceRequest. URL search,
 * app config and flash sale use getInstanceRequestV2. Login, session, push and subscription calls
 * use getInstanceRequestV2Test. Nothing is sent when a helper returns: with Retrofit's RxJava
 * adapter the HTTP call runs on subscription, so callers choose schedulers and handle errors
 * there.
 */
package com.jalrinex.shopee.network;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.shopee.network.Body.PostBody;
import com.jalrinex.shopee.network.Body.SearchPostBody;
import com.jalrinex.shopee.network.Body.SubscriptionPushBody;
import com.jalrinex.shopee.network.Body.SubscriptionRule;
import com.google.gson.JsonElement;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class APIRequests {

    /**
     * Sends itemid and shopid as query parameters. For example, itemDetail(ctx, "123", "45")
     * requests /api/shopee/itemDetail with itemid=123 and shopid=45, in whatever order the HashMap
     * yields. The itemRecommend, itemReview and itemHistory helpers build the same two-key map.
     */
    public static Observable<JsonElement> itemDetail(Context context,
                                                     String itemId,
                                                     String shopId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("itemid", itemId);
        fields.put("shopid", shopId);

        return BaseAPIRequest.getInstanceRequest(context).itemDetail(fields);
    }


    public static Observable<JsonElement> itemRecommend(Context context,
                                                     String itemId,
                                                     String shopId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("itemid", itemId);
        fields.put("shopid", shopId);

        return BaseAPIRequest.getInstanceRequest(context).itemRecommend(fields);
    }


    public static Observable<JsonElement> itemReview(Context context,
                                                     String itemId,
                                                     String shopId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("itemid", itemId);
        fields.put("shopid", shopId);

        return BaseAPIRequest.getInstanceRequest(context).itemReview(fields);
    }

    public static Observable<JsonElement> itemHistory(Context context,
                                                      String itemId,
                                                      String shopId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("itemid", itemId);
        fields.put("shopid", shopId);

        return BaseAPIRequest.getInstanceRequest(context).itemHistory(fields);
    }

    /**
     * Retrofit refuses null query-map values, so a null username fails the request instead of
     * sending an empty parameter.
     */
    public static Observable<JsonElement> mappingUsername(Context context,
                                                          String username) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("username", username);

        return BaseAPIRequest.getInstanceRequest(context).mappingUsername(fields);
    }

    /**
     * Wraps both strings in a PostBody that is sent as the request body instead of query
     * parameters.
     */
    public static Observable<JsonElement> getUrlItemShopee(Context context,
                                                           String urlShopee,
                                                           String modeRedirect) {
        return BaseAPIRequest.getInstanceRequest(context).getUrlItemShopee(new PostBody(urlShopee,modeRedirect));
    }

    /**
     * Unlike the other URL lookup, this goes to the V2 client, with the four product fields packed
     * into one SearchPostBody.
     */
    public static Observable<JsonElement> searchByUrl(Context context,
                                                      String url, String name, String price, String thumb) {
        return BaseAPIRequest.getInstanceRequestV2(context)
                .searchByUrl(new SearchPostBody(url,name,price,thumb));
    }

    public static Observable<JsonElement> shopDetail(Context context,
                                                      String shopId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("shopid", shopId);
        return BaseAPIRequest.getInstanceRequest(context).shopDetail(fields);
    }

    public static Observable<JsonElement> shopRanking(Context context,
                                                      String shopId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("shopid", shopId);
        return BaseAPIRequest.getInstanceRequest(context).shopRanking(fields);
    }

    /**
     * The empty map adds no query parameters, so the request is the bare config path.
     */
    public static Observable<JsonElement> getAppConfig(Context context) {
        Map<String, Object> fields = new HashMap<>();

        return BaseAPIRequest.getInstanceRequestV2(context).getAppConfig(fields);
    }
    /**
     * The token travels as the access_token form field in the POST body, not in the URL.
     */
    public static Observable<JsonElement> loginFacebook(Context context,
                                                        String accessToken) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("access_token", accessToken);

        return  BaseAPIRequest.getInstanceRequestV2Test(context).loginFacebook(fields);

    }

    public static Observable<JsonElement> loginGoogle(Context context,
                                                        String accessToken) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("access_token", accessToken);
        return  BaseAPIRequest.getInstanceRequestV2Test(context).loginGoogle(fields);

    }

    /**
     * authMe, testPush and logout all pass empty maps, so these helpers add no user or device data
     * to the request.
     */
    public static Observable<JsonElement> authMe(Context context) {
        Map<String, Object> fields = new HashMap<>();
        return  BaseAPIRequest.getInstanceRequestV2Test(context).authMe(fields);

    }

    public static Observable<JsonElement> testPush(Context context) {
        Map<String, Object> fields = new HashMap<>();
        return  BaseAPIRequest.getInstanceRequestV2Test(context).testPush(fields);
    }

    public static Observable<JsonElement> logout(Context context) {
        Map<String, Object> fields = new HashMap<>();
        return  BaseAPIRequest.getInstanceRequestV2Test(context).logout(fields);
    }

    /**
     * Builds the four form fields for device registration; the caller supplies three of them.
     */
    public static Observable<JsonElement> registerPush(Context context, String name, String registrationId, String deviceId) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("name", name);
        // type is always "android".
        fields.put("registration_id", registrationId);
        fields.put("device_id", deviceId);
        fields.put("type", "android");

        // Logs the full map, including the registration and device ids, before the request is
        // made.
        LogUtils.d(fields);
        return  BaseAPIRequest.getInstanceRequestV2Test(context).registerPush(fields);
    }

    /**
     * Passes all five values straight to the SubscriptionPushBody constructor; the price goes as
     * an int.
     */
    public static Observable<JsonElement> subscriptionPush(Context context, String baseProductId, String urlDirect, int currentPrice, SubscriptionRule rule, String expiredAt) {

        return  BaseAPIRequest.getInstanceRequestV2Test(context).subscriptionPush(new SubscriptionPushBody(baseProductId,urlDirect,currentPrice,rule,expiredAt));
    }

    public static Observable<JsonElement> unSubscriptionPush(Context context, String subscriptionId) {
        // There is no map or body: the id alone fills the DELETE path.
        return  BaseAPIRequest.getInstanceRequestV2Test(context).unSubscriptionPush(subscriptionId);

    }

    /**
     * Retrofit turns the integers into strings when it builds the query. For example, page 2,
     * platformId 1 and limit 20 give page=2, platform_id=1 and limit=20. Nothing here checks the
     * ranges, so keeping paging values within bounds is up to the caller.
     */
    public static Observable<JsonElement> getFlashsale(Context context, int page, int platformId, int limit) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("page", page);
        fields.put("platform_id", platformId);
        fields.put("limit", limit);
        return BaseAPIRequest.getInstanceRequestV2(context).getFlashsale(fields);
    }

}
