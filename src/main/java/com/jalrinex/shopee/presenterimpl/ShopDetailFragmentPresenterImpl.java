/*
 * Fetches one shop's details by shop id and delivers them to a ShopDetailFragmentView. The request
 * is subscribed on the IO scheduler and observed on the main thread, so both view callbacks run on
 * the UI thread. Gson turns the response's data member into a ShopDetail. A failure in the request
 * or in that mapping is shown to the view as one fixed error message.
 */
package com.jalrinex.shopee.presenterimpl;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.shopee.model.ShopDetail;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.presenter.ShopDetailFragmentPresenter;
import com.jalrinex.shopee.view.ShopDetailFragmentView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShopDetailFragmentPresenterImpl implements ShopDetailFragmentPresenter {
    Context context;
    ShopDetailFragmentView shopDetailFragmentView;

    public ShopDetailFragmentPresenterImpl(Context context, ShopDetailFragmentView shopDetailFragmentView) {
        this.context = context;
        this.shopDetailFragmentView = shopDetailFragmentView;
    }

    @Override
    public void getShopDetail(String shopId) {
        APIRequests.shopDetail(context, shopId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            LogUtils.d("shop_success" + response);
            // An absent data member makes this null, and the view then receives null rather than
            // an error.
            ShopDetail item = new Gson().fromJson(response.getAsJsonObject().get("data"), new TypeToken<ShopDetail>() {
            }.getType());
            shopDetailFragmentView.getShopDetail(item);

        }, e -> {
            e.printStackTrace();
            shopDetailFragmentView.getError("Connect Error");
        });
    }
}
