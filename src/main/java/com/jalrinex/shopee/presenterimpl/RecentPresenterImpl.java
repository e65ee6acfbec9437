/*
 * getItemDetail here calls APIRequests.itemRecommend for the given item and shop and hands the
 * result to a RecentView. The request runs on the IO scheduler and reports on the main thread.
 * Gson maps the data member to ItemRecommend. Any error, including a parsing failure inside the
 * success handler, reaches the view as one fixed message.
 */
package com.jalrinex.shopee.presenterimpl;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.shopee.model.ItemRecommend;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.presenter.RecentPresenter;
import com.jalrinex.shopee.view.RecentView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecentPresenterImpl implements RecentPresenter {
    Context context;
    RecentView recentView;

    public RecentPresenterImpl(Context context, RecentView recentView) {
        this.context = context;
        this.recentView = recentView;
    }

    @Override
    public void getItemDetail(String itemId, String shopId) {
        APIRequests.itemRecommend(context, itemId, shopId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            LogUtils.d("same_success" + response);

            // Gives null when the response has no data member, and the view then receives null.
            ItemRecommend data = new Gson().fromJson(response.getAsJsonObject().get("data"), new TypeToken<ItemRecommend>() {
            }.getType());
            recentView.getItemDetail(data);

        }, e -> {
            e.printStackTrace();
            recentView.getError("Connect Error");
        });
    }
}
