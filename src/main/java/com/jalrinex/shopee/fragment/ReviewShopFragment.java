/*
 * Shows the shop tab for a product's seller: shop details such as name, place, followers, rating
 * and activity times, plus ranking metrics as a sorted list and a horizontal bar chart. Details
 * come from ShopDetailFragmentPresenterImpl, which reports back through the ShopDetailFragmentView
 * callbacks, while the ranking is fetched here directly through APIRequests. Both need the shop
 * id, which is taken from the arguments or, when a shop name is given, first looked up by name.
 * The direct requests share one CompositeDisposable that is cleared when the view is destroyed.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.adapter.ReviewShopRecyclerItem;
import com.jalrinex.shopee.base.BaseTabFragment;
import com.jalrinex.shopee.helper.chart.ChartReviewShop;
import com.jalrinex.shopee.helper.review.ReviewShopText;
import com.jalrinex.shopee.model.ParamsProduct;
import com.jalrinex.shopee.model.ReviewShop;
import com.jalrinex.shopee.model.ShopDetail;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.presenter.ShopDetailFragmentPresenter;
import com.jalrinex.shopee.presenterimpl.ShopDetailFragmentPresenterImpl;
import com.jalrinex.shopee.tracking.GATracking;
import com.jalrinex.shopee.util.TimeAgo;
import com.jalrinex.shopee.util.Util;
import com.jalrinex.shopee.view.ShopDetailFragmentView;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.squareup.picasso.Picasso;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONObject;

public class ReviewShopFragment extends BaseTabFragment implements ShopDetailFragmentView {

    private String itemid;
    private String shopid;
    private ParamsProduct paramsProduct;
    private String urlShopee;
    private String urlShopeeControl;
    private String shopName;

    @BindView(R.id.recyclerViewShop)
    RecyclerView recyclerViewShop;
    @BindView(R.id.ivShop)
    ImageView ivShop;
    @BindView(R.id.tvIndexShop)
    TextView tvIndexShop;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.btnLocation)
    Button btnLocation;
    @BindView(R.id.viewShop)
    NestedScrollView viewShop;
    @BindView(R.id.progressBarShop)
    ProgressBar progressBarShop;

    @BindView(R.id.chartShop)
    HorizontalBarChart chartShop;

    @BindView(R.id.btnFollowCount)
    Button btnFollowCount;

    @BindView(R.id.tvProductCount)
    TextView tvProductCount;

    @BindView(R.id.tvRatingCount)
    TextView tvRatingCount;

    @BindView(R.id.tvResponeChatCount)
    TextView tvResponeChatCount;

    @BindView(R.id.tvTimeCreate)
    Button tvTimeCreate;

    @BindView(R.id.tvLastActiveTime)
    Button tvLastActiveTime;

    @BindView(R.id.btnOpenShop)
    Button btnOpenShop;

    private ShopDetailFragmentPresenter shopDetailFragmentPresenter;

    /**
     * Filled from the ranking response and sorted in place; the field outlives the view, so it is
     * cleared before each refill.
     */
    ArrayList<ReviewShop> reviewShops = new ArrayList<>();

    DiverseRecyclerAdapter adapter;

    // Requests of the current view, cancelled when the view is destroyed.
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only the product parameters are passed; the ids, URL and shop name are read from them in
     * onCreate.
     */
    public static ReviewShopFragment newInstance(ParamsProduct paramsProduct) {
        ReviewShopFragment fragment = new ReviewShopFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("paramsProduct", paramsProduct);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments holding paramsProduct, as newInstance provides; otherwise the next
        // line throws a NullPointerException.
        paramsProduct = getArguments().getParcelable("paramsProduct");

        itemid = paramsProduct.getItemid();
        shopid = paramsProduct.getShopid();
        urlShopee = paramsProduct.getUrlShopee();
        shopName = paramsProduct.getShopName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParent = inflater.inflate(R.layout.fragment_review_shop, container, false);
        ButterKnife.bind(this, mParent);
        // Created after binding and before either request, because the presenter calls back into
        // getShopDetail, which writes to bound views.
        shopDetailFragmentPresenter = new ShopDetailFragmentPresenterImpl(getActivity(), this);

        initRecyclerViewShop();

        // With a shop name the shop id is resolved first and mappingUsername starts both requests;
        // otherwise the given id is used at once while the content and chart stay hidden behind
        // the progress bar.
        if (!TextUtils.isEmpty(shopName)) {
            mappingUsername(shopName);
        }
        else {
            viewShop.setVisibility(View.GONE);
            progressBarShop.setVisibility(View.VISIBLE);
            chartShop.setVisibility(View.GONE);
            shopDetailFragmentPresenter.getShopDetail(shopid);
            getShopRanking(shopid);
       }

        return mParent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() rather than dispose() keeps the composite usable for the requests of a later
        // view.
        disposables.clear();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void getShopDetail(final ShopDetail item) {

        // Both times are parsed as long numbers before TimeAgo turns them into text; a non-numeric
        // or null value throws here.
        String strtimeAgo = TimeAgo.getTimeAgo(Long.parseLong(item.getLast_active_time()));
        tvLastActiveTime.setText("Online: "+strtimeAgo);
        tvTimeCreate.setText("Tham gia: "+ TimeAgo.getTimeAgo(Long.parseLong(item.getCtime())));

        // Only the first cover is used, and only when its image_url is non-empty; Picasso shows
        // the placeholder while loading and on failure.
        if (item.getShop_covers() != null && item.getShop_covers().size() > 0) {
            String imgShop = String.format("https://cf.shopee.vn/file/%s", item.getShop_covers().get(0).getImage_url());
            if (!TextUtils.isEmpty(item.getShop_covers().get(0).getImage_url()))
                Picasso.with(getActivity()).load(imgShop).fit().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(ivShop);
        }

        tvIndexShop.setText("Chỉ số shop " + item.getName());
        tvShopName.setText(item.getName());
        btnLocation.setText(item.getPlace());
        btnFollowCount.setText("Theo dõi: "+item.getFollower_count());
        tvProductCount.setText(item.getItem_count());
        // Formats the average to two decimals and swaps a comma for a dot, so in a locale with
        // comma decimals 4.567 becomes "4,57" and then "4.57".
        tvRatingCount.setText(String.format("%.2f", item.getAccount().getTotal_avg_star()).replace(",", "."));
        tvResponeChatCount.setText(item.getResponse_rate()+"%");

        // The listener captures item, so the shop URL is built from the username at click time,
        // and both tracking events are sent before the browser opens.
        btnOpenShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shopUrl = String.format("https://shopee.vn/%s", item.getAccount().getUsername());
                GATracking.trackEvent(mTracker, "Open", "OpenShopShopee", shopUrl,1);
                GATracking.trackEvent(mTracker, "Button_ViewShop", "Button_ReviewProduct_ShopeeShopScreen", "Button", 1);

                Util.openBrowser(mContext, shopUrl);
            }
        });
    }

    private void initRecyclerViewShop() {
        // A new adapter per created view, so ranking rows from an earlier view are not shown
        // again.
        adapter = new DiverseRecyclerAdapter();
        recyclerViewShop.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewShop.setLayoutManager(linearLayoutManager);
        recyclerViewShop.setAdapter(adapter);

        recyclerViewShop.addOnScrollListener(new RecyclerView.OnScrollListener() {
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

    /**
     * On success the shop view and chart are shown and the progress bar hidden. On error the
     * progress bar is hidden and the error message shown.
     */
    private void getShopRanking(String shopId) {
        // Runs the request on the io scheduler and handles results on the main thread, where the
        // views can be updated.
        disposables.add(APIRequests.shopRanking(mContext, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    viewShop.setVisibility(View.VISIBLE);
                    progressBarShop.setVisibility(View.GONE);
                    chartShop.setVisibility(View.VISIBLE);

                    LogUtils.d("shop_ranking" + response);
                    String jsonStr = response.toString();
                    JSONObject objShop = new JSONObject(jsonStr);
                        // shop_rank holds JSON as a string, so it is read with getString and
                        // parsed again; a missing key throws, and the failure reaches the error
                        // handler through RxJava's lambda observer.
                        JSONObject data = new JSONObject(objShop.getString("shop_rank"));
                        ReviewShopText reviewShopText = new ReviewShopText(getContext());

                        // One entry per fixed metric key, in this order, before sorting. A
                        // recreated view loads the ranking again, so the list starts empty.
                        reviewShops.clear();
                        reviewShops.add(reviewShopText.create(data, "cancellation_rate"));
                        reviewShops.add(reviewShopText.create(data, "ctime"));
                        reviewShops.add(reviewShopText.create(data, "preparation_time"));
                        reviewShops.add(reviewShopText.create(data, "rating_star"));
                        reviewShops.add(reviewShopText.create(data, "response_rate"));
                        reviewShops.add(reviewShopText.create(data, "response_time"));

                    if (reviewShops.size() > 0) {
                        // sort by ranking, highest first
                        Collections.sort(reviewShops, new Comparator<ReviewShop>() {
                            @Override
                            public int compare(ReviewShop x, ReviewShop y)
                            {
                                // Comparing y to x reverses the natural order of getRanking, so
                                // rankings 3, 7 and 5 come out as 7, 5, 3.
                                return y.getRanking().compareTo(x.getRanking());
                            }
                        });

                        // Adds one row per metric, in sorted order, to the adapter created in
                        // initRecyclerViewShop.
                        for (ReviewShop review : reviewShops) {
                            adapter.addItem(new ReviewShopRecyclerItem(review, getActivity()));
                            recyclerViewShop.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        recyclerViewShop.setVisibility(View.GONE);
                    }

                    // The chart gets the same ReviewShopText and raw ranking data that produced
                    // the list rows.
                    ChartReviewShop.show(mContext,chartShop,reviewShopText,data);

                },  throwable -> {
                   throwable.printStackTrace();
                   progressBarShop.setVisibility(View.GONE);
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
                    // The resolved id replaces the field before the details and ranking requests
                    // use it.
                    shopid = obj.getString("shop_id");

                    shopDetailFragmentPresenter.getShopDetail(shopid);
                    getShopRanking(shopid);
                }, throwable -> {
                    throwable.printStackTrace();
                    progressBarShop.setVisibility(View.GONE);
                    Util.errorMessage(mContext);
                }));
    }

    @Override
    public void getError(String error) {

    }

    @Override
    public void initVariables() {

    }
}
