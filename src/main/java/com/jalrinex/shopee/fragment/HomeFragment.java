/*
 * Builds the home list from flash sales fetched over the network and recently viewed products from
 * the local database. With no recent rows, the list shows one vertical row per flash sale and
 * loads more pages as the user scrolls. Once recent rows exist, it switches to a box holding the
 * flash sales, a WaitForDiscountRecyclerItem row and up to limitRecent recent rows, and paging
 * stops. onCreateView registers with the event bus and loads page 1. Login, logout, price-drop and
 * recent-refresh events rebuild the box through refreshApdater.
 */
package com.jalrinex.shopee.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.adapter.FlashSaleBoxRecyclerItem;
import com.jalrinex.shopee.adapter.FlashSaleVerticalRecyclerItem;
import com.jalrinex.shopee.adapter.HistoryRecyclerItem;
import com.jalrinex.shopee.adapter.WaitForDiscountRecyclerItem;
import com.jalrinex.shopee.base.BaseFragment;
import com.jalrinex.shopee.helper.database.LocalProductHelper;
import com.jalrinex.shopee.model.FlashSale;
import com.jalrinex.shopee.model.ItemDetail;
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

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeFragment extends BaseFragment {
    /**
     * Page size for flash-sale requests; inside getFlashsale it is also the limit used to check
     * for recent rows.
     */
    private int limit = 20;
    /**
     * Most recent rows shown under the box, and the limit used by every recent-row check outside
     * getFlashsale.
     */
    private int limitRecent = 10;
    DiverseRecyclerAdapter adapter;
    LocalProductHelper db;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.viewBeeSearching)
    RelativeLayout viewBeeSearching;
    @BindView(R.id.layoutTitleBoxFlashSale)
    RelativeLayout layoutTitleBoxFlashSale;
    @BindView(R.id.viewTitleBoxFlashSale)
    View viewTitleBoxFlashSale;

    /**
     * Holds the latest flash-sale results; refreshApdater reuses them to rebuild the box without a
     * new request, so before the first response the box is built from an empty list.
     */
    ArrayList<FlashSale> flashSales = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new DiverseRecyclerAdapter();

        adapter.setOnItemClickListener(new DiverseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int i) {
                // Recent rows carry their ids and URL directly, while flash-sale rows have only a
                // URL, which has to be parsed first.
                if (adapter.getItem(i) instanceof HistoryRecyclerItem) {
                    HistoryRecyclerItem mDataItem = (HistoryRecyclerItem) adapter.getItem(i);
                    Util.openReview(getContext(), mDataItem.getData().getItemid(), mDataItem.getData().getShopid(), mDataItem.getData().getUrl_product(), "");
                } else if (adapter.getItem(i) instanceof FlashSaleVerticalRecyclerItem) {
                    FlashSaleVerticalRecyclerItem flashSale = (FlashSaleVerticalRecyclerItem) adapter.getItem(i);
                    ParseUrl p = Util.parseUrl(flashSale.getData().getUrl_direct());
                    // Only a parse that reports noError opens the review; any other result ignores
                    // the tap.
                    if (p.getError().equals("noError")){
                        String url_product = p.getUrl();
                        String itemid = p.getItemid();
                        String shopid = p.getShopid();
                        String shopName = p.getShopName();
                        Util.openReview(getContext(), itemid, shopid, url_product, shopName);
                    }
                }

            }
        });

        db = new LocalProductHelper(getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParent = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, mParent);
        EventBus.getDefault().register(this);
        initRecyclerView();

        // Loads page 1 as soon as the view exists. A retained fragment keeps its adapter when its
        // view is made again.
        adapter.removeAll();
        getFlashsale(1,1,limit);
        return mParent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {

        setupRecyclerView(Util.convertDPToPixels(getContext(), 55));
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Asks for the next page only while the database holds no recent rows, that is, while
        // getFlashsale has chosen the vertical layout; the page number comes from the listener.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (db.getRecents(0,limitRecent,"recent").size() == 0) {
                    getFlashsale(current_page, 1, limit);
                }
            }
        });

    }

    private void getRecent(int limit, int offset){
        // Appends to whatever the adapter already holds, so the box rows go first and the recent
        // rows follow. With no rows it hides the whole list, box included, and shows the error
        // layout.
        if(db.getRecents(offset,limit,"recent").size() > 0){
            for (ItemDetail product : db.getRecents(offset,limit,"recent")) {
                adapter.addItem(new HistoryRecyclerItem(product,getContext()));
            }
            layoutError.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            layoutError.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches one page on an io thread and handles the answer on the main thread. For example,
     * page 1 with 20 results and 3 recent rows gives a cleared list of the box, the discount row
     * and those 3 rows. Page 2 with 20 results and no recent rows appends 20 vertical rows after
     * the first 20.
     */
    public void getFlashsale(int page, int platformId, int limit){
        // The spinner is hidden when the request ends, in either handler.
        viewBeeSearching.setVisibility(View.VISIBLE);
        APIRequests.getFlashsale(getContext(),page,platformId,limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    LogUtils.d("flash_sale_success" +json);
                    // Replaces flashSales with this page's results, so a box rebuilt later shows
                    // only the most recent page.
                    flashSales = new Gson().fromJson(json.getAsJsonObject().get("results"), new TypeToken<ArrayList<FlashSale>>(){}.getType());

                    viewBeeSearching.setVisibility(View.GONE);
                    if (flashSales.size() > 0){
                        // Checks with the page-size limit rather than limitRecent; a single recent
                        // row is enough to pick the box layout.
                        if (db.getRecents(0,limit,"recent").size() > 0) {
                            layoutTitleBoxFlashSale.setVisibility(View.GONE);
                            viewTitleBoxFlashSale.setVisibility(View.GONE);
                            // The box layout replaces the whole list, so vertical rows from
                            // earlier pages are dropped.
                            adapter.removeAll();
                            adapter.addItem(new FlashSaleBoxRecyclerItem("hihi", getContext(), flashSales));
                            adapter.addItem(new WaitForDiscountRecyclerItem("hihi", getContext()));
                            getRecent(limitRecent, 0);
                        }
                        else {

                            // Vertical rows are appended, so each later page extends the list
                            // below the earlier ones.
                            for (FlashSale sale : flashSales) {
                                adapter.addItem(new FlashSaleVerticalRecyclerItem(sale, getContext()));
                            }

                            layoutTitleBoxFlashSale.setVisibility(View.VISIBLE);
                            viewTitleBoxFlashSale.setVisibility(View.VISIBLE);
                            layoutError.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }else if (page == 1){
                        // An empty first page hides the list and shows the error layout. An empty
                        // later page ends the paging and keeps the rows already shown.
                        layoutError.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                },throwable -> {
                    // A failure only hides the spinner; the list and the error layout keep
                    // whatever state they had.
                    throwable.printStackTrace();
                    viewBeeSearching.setVisibility(View.GONE);
                }
        );
    }

    private void setupRecyclerView(int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        params.setMargins(0, 0, 0, margin); //(left, top, right, bottom)
        recyclerView.setLayoutParams(params);
    }


    /**
     * The four subscribers differ only in their tags; each ignores its boolean payload and calls
     * refreshApdater.
     */
    @Subscriber(tag = "refreshPriceDropAlert")
    private void refreshPriceDropAlert(boolean data){
        Log.e("bee_price_re", "ok1");
        refreshApdater();
    }

    @Subscriber(tag = "refreshRecent")
    private void refreshRecent(boolean data){
        refreshApdater();
    }

    @Subscriber(tag = "LogoutSuccess")
    private void onLogoutSuccess(boolean data){
        refreshApdater();
    }

    @Subscriber(tag = "LoginSuccess")
    private void onLoginSuccess(boolean data){
        refreshApdater();
    }

    /**
     * Builds the box layout once recent rows exist; until then the flash-sale list stays as it is,
     * as getFlashsale chooses.
     */
    private void refreshApdater(){
        if (db.getRecents(0,limitRecent,"recent").size() == 0) return;
        layoutTitleBoxFlashSale.setVisibility(View.GONE);
        viewTitleBoxFlashSale.setVisibility(View.GONE);
        // The list is cleared before adding, so repeated events still leave one box, one discount
        // row and at most 10 recent rows.
        adapter.removeAll();
        adapter.addItem(new FlashSaleBoxRecyclerItem("hihi", getContext(), flashSales));
        adapter.addItem(new WaitForDiscountRecyclerItem("hihi", getContext()));
        getRecent(limitRecent, 0);
    }

    @OnClick(R.id.btnShopping)
    void onShopping(){
        Util.openOtherApp(getContext(),"com.shopee.vn");
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void loadData() {

    }
}
