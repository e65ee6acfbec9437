/*
 * Shows flash-sale items in a vertical list that is fetched page by page from
 * APIRequests.getFlashsale. createAdapter looks up the views, builds the adapter and attaches the
 * scroll listener. loadData asks for page 1, and the listener then asks for later pages. Each
 * response is parsed from its "results" array with Gson and appended to the one adapter. The
 * progress bar, list and error layout are then toggled by whether the adapter holds any item.
 * getFlashsale uses the views that createAdapter looks up, so it must not run before
 * createAdapter.
 */
package com.jalrinex.shopee.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.adapter.FlashSaleVerticalRecyclerItem;
import com.jalrinex.shopee.base.BaseActivity;
import com.jalrinex.shopee.model.FlashSale;
import com.jalrinex.shopee.model.ParseUrl;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.util.Util;
import com.jalrinex.shopee.widget.EndlessRecyclerOnScrollListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The whole flash-sale list, paged on scroll; a tap opens the product review.
 */
public class FlashSaleActivity extends BaseActivity {
    /**
     * The platform id is sent with every flash-sale request and is the same for every page.
     */
    private static final int PLATFORM_ID = 1;
    /**
     * The page size is sent as the request's limit, so it sets how many items one page can add.
     */
    private int limit = 20;
    DiverseRecyclerAdapter adapter;
    RecyclerView recyclerView;
    View progressBar;
    View layoutError;

    @Override
    public int initLayout() {
        return R.layout.activity_flash_sale;
    }

    @Override
    public String initTag() {
        return "FlashSaleActivity";
    }

    @Override
    public void getExtraData() {
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public void createAdapter() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Flash Sale");
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        layoutError = findViewById(R.id.layoutError);

        adapter = new DiverseRecyclerAdapter();
        adapter.setOnItemClickListener(new DiverseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // Only flash-sale rows open anything; a tap on a position that holds another item
                // type is ignored.
                if (adapter.getItem(position) instanceof FlashSaleVerticalRecyclerItem) {
                    FlashSale sale = ((FlashSaleVerticalRecyclerItem) adapter.getItem(position)).getData();
                    ParseUrl p = Util.parseUrl(sale.getUrl_direct());
                    // The review opens only when parsing reports "noError", and any other result
                    // makes the tap do nothing. A null error would throw here, because equals is
                    // called on it.
                    if (p.getError().equals("noError")) {
                        Util.openReview(context, p.getItemid(), p.getShopid(), p.getUrl(), p.getShopName());
                    }
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Each page that the scroll listener reports is fetched and appended to the same adapter.
        // Nothing clears the adapter between pages, so items build up across pages.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                getFlashsale(page);
            }
        });
    }

    @Override
    public void loadData() {
        getFlashsale(1);
    }

    private void getFlashsale(int page) {
        // The bar is shown for every page request, not only the first, and both the success branch
        // and the error branch hide it again.
        progressBar.setVisibility(View.VISIBLE);
        APIRequests.getFlashsale(this, page, PLATFORM_ID, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    LogUtils.d("flash_sale_success" + json);
                    // Only the "results" member of the response object is parsed. An exception
                    // thrown inside this subscriber goes to the error branch below.
                    ArrayList<FlashSale> flashSales = new Gson().fromJson(json.getAsJsonObject().get("results"),
                            new TypeToken<ArrayList<FlashSale>>() {}.getType());
                    progressBar.setVisibility(View.GONE);
                    for (FlashSale sale : flashSales) {
                        adapter.addItem(new FlashSaleVerticalRecyclerItem(sale, this));
                    }
                    // An empty later page only ends the paging; an empty first page shows the
                    // error layout.
                    boolean empty = adapter.getItemCount() == 0;
                    // For example, if page 3 returns nothing while 40 items are listed, empty is
                    // false and the list stays visible.
                    layoutError.setVisibility(empty ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                }, throwable -> {
                    throwable.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    // If a later page fails, the items already shown stay in place. The error
                    // layout replaces the list only when the failure comes with nothing shown.
                    if (adapter.getItemCount() == 0) {
                        layoutError.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in createAdapter, acts as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
