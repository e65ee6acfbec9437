/*
 * Sends the URL comparison request on the IO scheduler and delivers the outcome on the Android
 * main thread to the CompareView given at construction. On success the response's data member is
 * mapped to CompareData; on any error the view gets one fixed message.
 */
package com.jalrinex.shopee.presenterimpl;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.shopee.model.CompareData;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.presenter.ComparePresenter;
import com.jalrinex.shopee.view.CompareView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ComparePresenterImpl implements ComparePresenter {
    Context context;
    CompareView compareView;

    public ComparePresenterImpl(Context context, CompareView compareView) {
        this.context = context;
        this.compareView = compareView;
    }

    @Override
    public void searchByUrl(String url, String name, String price, String thumb) {
        APIRequests.searchByUrl(context, url, name, price, thumb)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            LogUtils.d("compare_success" + response);

            // Gson returns null for an absent data member, so the view can receive null here. A
            // mapping exception thrown inside this handler goes to the error consumer below.
            CompareData data = new Gson().fromJson(response.getAsJsonObject().get("data"), new TypeToken<CompareData>() {
            }.getType());
            compareView.getProduct(data);

        }, e -> {
            e.printStackTrace();
            compareView.getError("Connect Error");
        });
    }
}
