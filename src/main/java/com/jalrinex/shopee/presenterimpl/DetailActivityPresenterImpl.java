/*
 * Loads one item's details on the IO scheduler and passes them to a DetailActivityView on the main
 * thread. The response is read twice: Gson maps its item member to ItemDetail, and org.json parses
 * the same response text again to copy the top-level product_base_id onto that object. The view
 * sees the item only after that copy.
 */
package com.jalrinex.shopee.presenterimpl;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.presenter.DetailActivityPresenter;
import com.jalrinex.shopee.view.DetailActivityView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class DetailActivityPresenterImpl implements DetailActivityPresenter {
    Context context;
    DetailActivityView itemDetailActivityView;

    public DetailActivityPresenterImpl(Context context, DetailActivityView itemDetailActivityView) {
        this.context = context;
        this.itemDetailActivityView = itemDetailActivityView;
    }

    @Override
    public void getItemDetail(String itemId, String shopId) {
        APIRequests.itemDetail(context, itemId, shopId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            LogUtils.d("detailx_success" + response.toString());

            ItemDetail data = new Gson().fromJson(response.getAsJsonObject().get("item"), new TypeToken<ItemDetail>() {
            }.getType());

            //Set product_base_id
            String jsonData = response.toString();
            // getString throws if product_base_id is missing. A missing item member makes data
            // null, so the call below throws as well. RxJava passes either exception to the error
            // consumer, and the view shows the error instead of a partial item.
            String product_base_id = new JSONObject(jsonData).getString("product_base_id");
            data.setProduct_base_id(product_base_id);

            itemDetailActivityView.getItemDetail(data);

        }, e -> {
            e.printStackTrace();
            itemDetailActivityView.getError("Connect Error");
        });
    }
}
