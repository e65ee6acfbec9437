/*
 * Shows, inside a tab, a list of products that match one product, sorted from cheapest to dearest.
 * newInstance packs a ParamsProduct into the arguments, and onCreate unpacks it into fields.
 * onCreate also builds the adapter with a click handler that opens a row's direct URL.
 * onCreateView binds the views, creates the presenter with this fragment as its CompareView, and
 * starts a search from the stored URL, name and price. The presenter answers through getProduct,
 * which rebroadcasts the data on the event bus and then fills the list or shows the error layout.
 */
package com.jalrinex.shopee.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.adapter.CompareRecyclerItem;
import com.jalrinex.shopee.base.BaseTabFragment;
import com.jalrinex.shopee.model.CompareData;
import com.jalrinex.shopee.model.CompareProduct;
import com.jalrinex.shopee.model.ParamsProduct;
import com.jalrinex.shopee.presenter.ComparePresenter;
import com.jalrinex.shopee.presenterimpl.ComparePresenterImpl;
import com.jalrinex.shopee.util.Util;
import com.jalrinex.shopee.view.CompareView;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;

public class CompareFragment extends BaseTabFragment implements CompareView {

    /**
     * Created once in onCreate, so it lives across views; each onCreateView only attaches it to
     * the new RecyclerView.
     */
    DiverseRecyclerAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layoutErrorCompare)
    LinearLayout layoutErrorCompare;

    /**
     * Created in onCreateView, so it exists only once a view has been made; getProduct and
     * getError are the callbacks it reports to.
     */
    private ComparePresenter comparePresenter;
    private String itemid;
    private String shopid;
    private String urlShopee;
    private String shopName;
    private String productName;
    private String price;

    private ParamsProduct paramsProduct;
    private LinearLayoutManager layoutManager;

    /**
     * Each getProduct call replaces this list with the one in the result, rather than adding to
     * it.
     */
    ArrayList<CompareProduct> compareProducts = new ArrayList<>();

    /**
     * Stores the parameters under the key paramsProduct, which onCreate reads back. onCreate reads
     * the arguments with no null check, so the fragment has to be created through this method.
     */
    public static CompareFragment newInstance(ParamsProduct paramsProduct) {
        CompareFragment compareFragment = new CompareFragment();
        Bundle args = new Bundle();
        args.putParcelable("paramsProduct", paramsProduct);
        compareFragment.setArguments(args);
        return compareFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paramsProduct = getArguments().getParcelable("paramsProduct");
        itemid = paramsProduct.getItemid();
        shopid = paramsProduct.getShopid();
        urlShopee = paramsProduct.getUrlShopee();
        shopName = paramsProduct.getShopName();
        productName = paramsProduct.getProductName();
        price = paramsProduct.getPrice();

        adapter = new DiverseRecyclerAdapter();

        adapter.setOnItemClickListener(new DiverseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(@NotNull View view, int i) {
                // The row type is checked before the cast, so a tap on a row of any other item
                // type does nothing.
                if (adapter.getItem(i) instanceof CompareRecyclerItem) {
                    CompareRecyclerItem mDataItem = (CompareRecyclerItem) adapter.getItem(i);
                    // Opens the row's direct URL first, then records the click time through Util.
                    Util.openBrowser(mContext,mDataItem.getData().getUrl_direct());
                    Util.saveLastClickTime(mContext);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParent = inflater.inflate(R.layout.fragment_compare, container, false);
        ButterKnife.bind(this, mParent);
        // Created after binding, and searchByUrl is called after initRecyclerView, so an answer
        // that reaches getProduct finds the views and the adapter in place.
        comparePresenter = new ComparePresenterImpl(getContext(), this);
        initRecyclerView();

        // Runs on every view creation, so a recreated view starts the search again; the fourth
        // argument is an empty string.
        comparePresenter.searchByUrl(urlShopee,productName,price,"");

        return mParent;
    }

    private void initRecyclerView(){
        layoutManager = new LinearLayoutManager(getActivity());
        // Tells RecyclerView that changes to the adapter's contents do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Both callbacks only call super, so scrolling starts no loading here.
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

    @Override
    public void initVariables() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void getProduct(CompareData data) {
        // Posted under the tag LoadCompareProduct before the size check, so subscribers receive
        // the result even when it holds no products.
        EventBus.getDefault().post(data,"LoadCompareProduct");
        compareProducts = data.getProduct_confident();
        // One or more products show the list; zero products show the error layout; in both cases
        // the progress bar is hidden.
        if (compareProducts.size() > 0) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            layoutErrorCompare.setVisibility(View.GONE);

            Collections.sort(compareProducts, new Comparator<CompareProduct>() {
                @Override
                public int compare(CompareProduct o1, CompareProduct o2) {
                    // Compares prices as Double values, cheapest first. For example, prices 120.5,
                    // 99 and 300 give rows in the order 99, 120.5, 300.
                    return new Double(o1.getPrice()).compareTo(new Double(o2.getPrice()));
                }
            });

            // The adapter outlives a recreated view of this retained fragment, so it is cleared
            // before the rows of this result are added.
            adapter.removeAll();
            for (CompareProduct product : compareProducts) {
                adapter.addItem(new CompareRecyclerItem(product,getContext(),"inapp"));
            }
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            layoutErrorCompare.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void getError(String error) {

    }
}
