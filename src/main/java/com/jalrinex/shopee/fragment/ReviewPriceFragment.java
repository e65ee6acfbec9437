/*
 * Shows the price tab for one product: a bar chart of its price history, a list of review
 * sentences about its price, and buttons that open the product page in a browser. onCreate copies
 * the item id, shop id, product URL and shop name from the arguments. onCreateView binds the
 * views, then either resolves the shop id from the shop name first or uses the given shop id
 * directly, and starts the history and review requests. Each request runs on the io scheduler,
 * delivers to the main thread and is kept in one CompositeDisposable, so destroying the view stops
 * late callbacks from touching released views.
 */
package com.jalrinex.shopee.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.adapter.ReviewRecyclerItem;
import com.jalrinex.shopee.base.BaseTabFragment;
import com.jalrinex.shopee.helper.chart.PriceHistory;
import com.jalrinex.shopee.helper.database.LocalProductHelper;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.model.ParamsProduct;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.tracking.GATracking;
import com.jalrinex.shopee.util.Util;
import com.github.mikephil.charting.charts.BarChart;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReviewPriceFragment extends BaseTabFragment {

    private String itemid;
    private String shopid;
    private ParamsProduct paramsProduct;
    private ItemDetail itemProduct;
    private String urlShopee;
    private String urlShopeeControl;
    private String shopName;

    // Requests of the current view, cancelled when the view is destroyed.
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewProductHistory)
    NestedScrollView viewProductHistory;
    @BindView(R.id.progressBarHistory)
    ProgressBar progressBarHistory;
    @BindView(R.id.viewReview)
    LinearLayout viewReview;
    @BindView(R.id.btnShopee2)
    Button btnShopee2;
    @BindView(R.id.btnShopee3)
    Button btnShopee3;

    LocalProductHelper db;

    @BindView(R.id.chart1)
    BarChart chart;

    @BindView(R.id.tvPriceMax)
    TextView tvPriceMax;

    @BindView(R.id.tvPriceMin)
    TextView tvPriceMin;

    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;

    @BindView(R.id.tvCurrentPrice)
    TextView tvCurrentPrice;

    @BindView(R.id.viewChart)
    LinearLayout viewChart;

    DiverseRecyclerAdapter adapter;

    /**
     * The Parcelables go into the arguments under the keys onCreate reads, so the values survive
     * the system recreating the fragment.
     */
    public static ReviewPriceFragment newInstance(ParamsProduct paramsProduct, ItemDetail item) {
        ReviewPriceFragment fragment = new ReviewPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("paramsProduct", paramsProduct);
        bundle.putParcelable("itemProduct", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null, which holds for a fragment made by newInstance;
        // paramsProduct is dereferenced at once, so a missing entry throws a NullPointerException
        // here.
        paramsProduct = getArguments().getParcelable("paramsProduct");
        itemProduct = getArguments().getParcelable("itemProduct");
        itemid = paramsProduct.getItemid();
        shopid = paramsProduct.getShopid();
        urlShopee = paramsProduct.getUrlShopee();
        shopName = paramsProduct.getShopName();

        db = new LocalProductHelper(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParent = inflater.inflate(R.layout.fragment_review_history, container, false);
        // Binding must come before initRecyclerView and every request below, since they all use
        // the bound view fields.
        ButterKnife.bind(this, mParent);

        initRecyclerView();

        // A non-empty shop name means the shop id is first looked up by name, and mappingUsername
        // then starts the history and review requests itself; otherwise the id from the arguments
        // is used at once, with the content hidden and the progress bar shown until the history
        // answer arrives.
        if (!TextUtils.isEmpty(shopName)) {
            mappingUsername(shopName);
        }
        else {
            hideShowChart(View.GONE);
            viewProductHistory.setVisibility(View.GONE);
            progressBarHistory.setVisibility(View.VISIBLE);

            getItemHistory(itemid, shopid);

            getItemReview();
        }

        // Runs in both branches, does not depend on the shop id, and only stores the returned url.
        getUrlItemShopee();

        return mParent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() cancels pending requests but leaves the composite usable, so the requests of a
        // view created later can still be added; after dispose() they would be cancelled as soon
        // as they were added.
        disposables.clear();
    }

    @Override
    public void loadData() {

    }

    /**
     * Toggles the chart together with its max and min labels; the old and current price labels and
     * viewChart keep their own visibility.
     */
    private void hideShowChart(int status) {
        chart.setVisibility(status);
        tvPriceMax.setVisibility(status);
        tvPriceMin.setVisibility(status);
    }

    private void getItemHistory(String itemid, String shopid) {
        // Subscribing on io and observing on the main thread lets both callbacks change views
        // directly.
        disposables.add(APIRequests.itemHistory(getContext(), itemid, shopid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    LogUtils.d("ItemHistory_success" + response);
                    // The chart and scroll view show only on success. On error the progress bar is
                    // hidden and the error message shown.
                    hideShowChart(View.VISIBLE);
                    viewProductHistory.setVisibility(View.VISIBLE);
                    progressBarHistory.setVisibility(View.GONE);

                    String jsonStr = response.toString();
                    // The response is turned into a string and parsed again so PriceHistory
                    // receives an org.json object; a JSONException thrown here reaches the error
                    // handler below through RxJava's lambda observer.
                    JSONObject obj = new JSONObject(jsonStr);
                    PriceHistory.show(getContext(), chart, obj, tvPriceMax, tvPriceMin, tvOldPrice, tvCurrentPrice);

                }, throwable -> {
                    throwable.printStackTrace();
                    progressBarHistory.setVisibility(View.GONE);
                    Util.errorMessage(mContext);
                }));
    }


    private void mappingUsername(String username) {

        disposables.add(APIRequests.mappingUsername(getActivity(), username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    String jsonStr = response.toString();
                    JSONObject obj = new JSONObject(jsonStr);
                    // The shop id found by name replaces the field before the two requests start,
                    // because getItemReview reads the field rather than taking an argument.
                    shopid = obj.getString("shop_id");

                    // Only the chart and its labels are hidden here; the history request shows
                    // them again on success.
                    hideShowChart(View.GONE);
                    getItemHistory(itemid, shopid);

                    getItemReview();

                }, throwable -> {
                    throwable.printStackTrace();
                    progressBarHistory.setVisibility(View.GONE);
                    Util.errorMessage(mContext);
                }));
    }

    private void initRecyclerView() {
        // A fresh adapter for each created view, so review rows from an earlier view are not
        // carried over.
        adapter = new DiverseRecyclerAdapter();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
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
    }

    private void getItemReview() {
        disposables.add(APIRequests.itemReview(getActivity(), itemid, shopid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    String jsonStr = response.toString();
                    JSONObject responseJson = new JSONObject(jsonStr);
                    // auto_content and review_price each hold JSON as a string, so each level is
                    // read with getString and parsed again; a missing key throws and ends in the
                    // error handler, which only prints the stack trace.
                    JSONObject autoContent = new JSONObject(responseJson.getString("auto_content"));
                    JSONObject reviewPrice = new JSONObject(autoContent.getString("review_price"));
                    JSONArray sentences = reviewPrice.getJSONArray("sentences");

                    // Each sentence becomes one list row in array order: with three sentences,
                    // three ReviewRecyclerItem rows are added and the list and its container are
                    // shown, while an empty array hides both.
                    if (sentences.length() > 0) {

                        for (int i =0; i< sentences.length(); i++) {
                            adapter.addItem(new ReviewRecyclerItem(sentences.get(i).toString(), getActivity()));
                            recyclerView.setVisibility(View.VISIBLE);
                            viewReview.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        recyclerView.setVisibility(View.GONE);
                        viewReview.setVisibility(View.GONE);
                    }


                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }

    @OnClick(R.id.btnShopee2)
    void onClickShopee2() {
        openShopee();
    }

    @OnClick(R.id.btnShopee3)
    void onClickShopee3() {
        openShopee();
    }

    private void openShopee() {
        // Both tracking events are sent before the browser opens, and both buy buttons reach this
        // method, so they behave the same.
        GATracking.trackEvent(mTracker, "Open", "OpenProductShopee", urlShopee,1);
        GATracking.trackEvent(mTracker, "Button_BuyOnShopee", "Button_ReviewProduct_ShopeeItemScreen", "Button", 1);

        Util.openBrowser(mContext, urlShopee);
    }

    private void getUrlItemShopee() {
        // The answer's url is kept in urlShopeeControl; a failure is only printed, leaving the
        // field unchanged.
        disposables.add(APIRequests.getUrlItemShopee(getActivity(), urlShopee, "default")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    LogUtils.d("url_success" + response);
                    String jsonStr = response.toString();
                    JSONObject objUrl = new JSONObject(jsonStr);
                    urlShopeeControl = objUrl.getString("url");
                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }

    @Override
    public void initVariables() {

    }
}
