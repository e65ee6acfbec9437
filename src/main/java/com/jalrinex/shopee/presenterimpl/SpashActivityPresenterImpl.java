/*
 * Fetches the app configuration on the IO scheduler and passes it to a SpashActivityView on the
 * main thread as raw text. Nothing is mapped to a model here: the whole response goes through
 * toString, so the view does any parsing. A request failure reaches the view as one fixed error
 * message.
 */
package com.jalrinex.shopee.presenterimpl;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.presenter.SplashActivityPresenter;
import com.jalrinex.shopee.view.SpashActivityView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SpashActivityPresenterImpl implements SplashActivityPresenter {
    Context context;
    SpashActivityView spashActivityView;

    public SpashActivityPresenterImpl(Context context, SpashActivityView spashActivityView) {
        this.context = context;
        this.spashActivityView = spashActivityView;
    }

    @Override
    public void getAppConfig() {
        APIRequests.getAppConfig(context).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {

            LogUtils.d("compare_success" + response);
            String stringData = response.toString();
            spashActivityView.getAppConfig(stringData);
        }, e -> {
            e.printStackTrace();
            spashActivityView.getError("Connect Error");
        });
    }
}
