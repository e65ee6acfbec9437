package com.jalrinex.shopee.network;

import android.content.Context;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.util.JalrinexPreferences;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on the three servers named in the string settings. One OkHttp client is
 * shared; the V2Test service adds the stored user token to each request as it is sent, so a login
 * or logout takes effect on the next call.
 */
public class BaseAPIRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static APIEndpoints getInstanceRequest(Context context) {
        return create(context.getString(R.string.api_base_url), CLIENT);
    }

    public static APIEndpoints getInstanceRequestV2(Context context) {
        return create(context.getString(R.string.api_base_url_v2), CLIENT);
    }

    public static APIEndpoints getInstanceRequestV2Test(Context context) {
        Context appContext = context.getApplicationContext();
        OkHttpClient client = CLIENT.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            String token = JalrinexPreferences.getInstance().init(appContext).getUserToken();
            if (!token.isEmpty()) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        }).build();
        return create(context.getString(R.string.api_base_url_v2_test), client);
    }

    private static APIEndpoints create(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIEndpoints.class);
    }
}
