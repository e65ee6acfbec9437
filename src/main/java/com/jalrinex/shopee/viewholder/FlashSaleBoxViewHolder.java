/*
 * Row holder that hosts a nested horizontal RecyclerView of flash sale cards, built from a list
 * passed to the constructor. The constructor binds views and sets a tap listener. On a tap, the
 * listener parses the sale's url_direct and opens a review for its item, shop and name. bindTo
 * sets up the inner list on every call but fills its adapter only on the first, guarded by
 * isLoaded. The inner list and the wait view are hidden when the list is empty. A tap on "view
 * more" starts FlashSaleActivity.
 */
package com.jalrinex.shopee.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.activity.FlashSaleActivity;
import com.jalrinex.shopee.adapter.FlashSaleHorizontalRecyclerItem;
import com.jalrinex.shopee.helper.database.LocalProductHelper;
import com.jalrinex.shopee.model.FlashSale;
import com.jalrinex.shopee.model.ParseUrl;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.util.Util;
import com.jalrinex.shopee.widget.EqualSpacingItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FlashSaleBoxViewHolder extends DiverseRecyclerAdapter.ViewHolder<String> {
  LocalProductHelper db;
  /**
   * Set once the item decoration is added, so repeated initRecyclerView calls do not stack
   * decorations.
   */
  Boolean isSpacing = false;
  /**
   * Set by the first bindTo. Later binds keep the adapter's existing items instead of appending
   * the same list again.
   */
  Boolean isLoaded = false;
  Context context;
  /**
   * List supplied by the caller. Only the first bindTo reads it.
   */
  private ArrayList<FlashSale> flashSales;
  /**
   * Inner adapter owned by this holder. It survives rebinds, which is why filling it is guarded by
   * isLoaded.
   */
  DiverseRecyclerAdapter adapter;
@BindView(R.id.recyclerView)
RecyclerView recyclerView;
@BindView(R.id.viewWaitForDiscount)
RelativeLayout viewWaitForDiscount;
  public FlashSaleBoxViewHolder(View v, Context context, ArrayList<FlashSale> flashSales) {
    super(v);
    this.context = context;
      ButterKnife.bind(this, v);
    this.flashSales = flashSales;
    adapter = new DiverseRecyclerAdapter();
      db = new LocalProductHelper(context);

      adapter.setOnItemClickListener(new DiverseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClicked(View view, int position) {
        // The adapter can hold other item types; only flash sale items react to a tap.
        Object o = adapter.getItem(position);
          if (o instanceof FlashSaleHorizontalRecyclerItem) {
              FlashSaleHorizontalRecyclerItem flashSaleItem =
                      (FlashSaleHorizontalRecyclerItem) adapter.getItem(position);
             FlashSale flashSale = flashSaleItem.getData();
              ParseUrl data = Util.parseUrl(flashSale.getUrl_direct());
                // Util.parseUrl reports success with the error text "noError". Any other value
                // makes the tap do nothing.
                if (data.getError().equals("noError")) {
                  String shopURL  = data.getUrl();
                  String itemID = data.getItemid();
                  String shopID = data.getShopid();
                  String shopName = data.getShopName();
                      Util.openReview(context, itemID, shopID, shopURL, shopName);
                  }

          }
        }
      });
  }

  @Override
  protected void bindTo(String data) {
    // Runs on each bind: it resets the layout manager and reattaches the same adapter, so items
    // added on the first bind stay shown.
    initRecyclerView();
      if (!isLoaded) {
        isLoaded = true;
        // An empty list hides both the inner list and the wait view.
        if (flashSales.size() > 0) {
          for (FlashSale flashSale : flashSales) {
            FlashSaleHorizontalRecyclerItem flashSaleItem = new FlashSaleHorizontalRecyclerItem(flashSale, context);
            adapter.addItem(flashSaleItem);
          }
          recyclerView.setVisibility(View.VISIBLE);
          viewWaitForDiscount.setVisibility(View.VISIBLE);
        }
        else {
            recyclerView.setVisibility(View.GONE);
            viewWaitForDiscount.setVisibility(View.GONE);
        }
      }
  }
    /**
     * Opens the full flash sale list. The generated binding calls this through a debounced click
     * listener.
     */
    @OnClick(R.id.tvViewMoreFlashSale)
    void onClickViewMoreFlashSale() {
        Intent intent = new Intent(context, FlashSaleActivity.class);
        context.startActivity(intent);
    }
    private void initRecyclerView() {
      recyclerView.setVisibility(View.VISIBLE);
    recyclerView.setHasFixedSize(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    if (!isSpacing) {
      isSpacing = true;
      int spacingInPixels = 0;
      recyclerView.addItemDecoration(new EqualSpacingItemDecoration(spacingInPixels, EqualSpacingItemDecoration.HORIZONTAL));
    }
    recyclerView.setAdapter(adapter);
  }

    /**
     * Clears the inner adapter, then requests a flash sale page on an IO thread and handles the
     * reply on the main thread. The "results" array is parsed into FlashSale cards, with the same
     * show/hide rule as bindTo. Errors are only printed.
     */
    private void getFlashsale(int page, int status, int limit) {
        adapter.removeAll();
        APIRequests.getFlashsale(context, page, status, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(element -> {
                    LogUtils.d("flash_sale_success" + element);
                    // An anonymous TypeToken subclass keeps the generic ArrayList<FlashSale> type,
                    // which Gson needs in order to build FlashSale objects rather than maps.
                    Type listType = new TypeToken<ArrayList<FlashSale>>() {
                    }.getType();
                    // If "results" is missing, get returns null and Gson returns null, so the size
                    // call below throws inside the success handler.
                    ArrayList<FlashSale> flashSales= new Gson().fromJson(element.getAsJsonObject()
                            .get("results"), listType);
                    if (flashSales.size() > 0) {
                        for (FlashSale flashSale : flashSales) {
                            FlashSaleHorizontalRecyclerItem flashSaleItem = new FlashSaleHorizontalRecyclerItem(flashSale, context);
                            adapter.addItem(flashSaleItem);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        viewWaitForDiscount.setVisibility(View.VISIBLE);
                    }
                    else {
                        recyclerView.setVisibility(View.GONE);
                        viewWaitForDiscount.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

}
