/*
 * Shows the signed-in user's price-drop watch list from the local product store as a two-column
 * grid, and switches between the grid, an empty placeholder and a login prompt. onCreate builds
 * the store helper and the adapter. onCreateView binds the views, registers for EventBus events,
 * sets up the grid and loads items. The initial view creation and every subscribed event end in
 * checkLoggedOrNot, which either shows the login prompt or clears the adapter and reloads from
 * offset 0. EventBus registration happens in each onCreateView and is undone in onDestroyView.
 */
package com.jalrinex.shopee.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.adapter.PriceDropAlertGridRecyclerItem;
import com.jalrinex.shopee.base.BaseFragment;
import com.jalrinex.shopee.commons.UserCommon;
import com.jalrinex.shopee.helper.database.LocalProductHelper;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.util.Util;
import com.jalrinex.shopee.widget.EqualSpacingItemDecoration;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WaitDiscountFragment extends BaseFragment {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.layoutEmpty) LinearLayout layoutEmpty;
    @BindView(R.id.layoutLogin) LinearLayout layoutLogin;
    @BindView(R.id.content) RelativeLayout content;
    DiverseRecyclerAdapter adapter;
    /**
     * Passed as the limit of the local query; every load in this class starts at offset 0.
     */
    private int limit = 100;
    /**
     * Read by getPriceAlert to decide whether an empty result may show the empty placeholder.
     */
    private boolean isLoadMore = false;
    LocalProductHelper db;

    @Override
    public void initVariables() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper and adapter are created before any view exists, so each onCreateView reuses
        // the same ones.
        db = new LocalProductHelper(getContext());
        adapter = new DiverseRecyclerAdapter();
        adapter.setOnItemClickListener(new DiverseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, int position) {
                // Only price-drop items open a review, and clicks on other item types are ignored.
                // The item id, shop id and product URL are passed, with an empty string as the
                // last argument.
                if (adapter.getItem(position) instanceof PriceDropAlertGridRecyclerItem) {
                    PriceDropAlertGridRecyclerItem wrapper = (PriceDropAlertGridRecyclerItem) adapter.getItem(position);
                    Util.openReview(getContext(), wrapper.getData().getItemid(), wrapper.getData().getShopid(), wrapper.getData().getUrl_product(), "");
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParent = inflater.inflate(R.layout.fragment_wait_discount, container, false);
        ButterKnife.bind(this, mParent);
        EventBus.getDefault().register(WaitDiscountFragment.this);
        initRecyclerView();
        // This first load runs before the login check. When the user is logged in,
        // checkLoggedOrNot then clears the adapter and loads again, so the shown list comes from
        // that second query.
        getPriceAlert(limit, 0);
        checkLoggedOrNot();
        return mParent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so events stop reaching this fragment once
        // its view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {
        // 55 dp, converted to pixels, becomes the grid's bottom margin.
        int margin = Util.convertDPToPixels(getContext(),55);
        setupRecyclerView(margin);

        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new EqualSpacingItemDecoration(3, EqualSpacingItemDecoration.GRID));
        recyclerView.setAdapter(adapter);
    }

    private void setupRecyclerView(int margin) {
        // The cast requires the parent layout to give the RecyclerView margin-capable layout
        // params.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        mlp.setMargins(0, 0, 0, margin);
        recyclerView.setLayoutParams(mlp);
    }

    private void getPriceAlert(int limit, int offset) {
            // The query runs twice with the same arguments, once for the size check and once for
            // the loop. A non-empty result is appended to the adapter, so a caller that wants a
            // fresh list must clear the adapter first, as refreshApdater does.
            if (db.getRecents(offset,limit,"price-alert").size() > 0) {
                for(ItemDetail product : db.getRecents(offset,limit,"price-alert")) {
                    adapter.addItem(new PriceDropAlertGridRecyclerItem(product,getContext()));
                }
                recyclerView.setVisibility(View.VISIBLE);
                layoutEmpty.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
            }else{
                // An empty result hides the content and shows the empty placeholder, but the
                // recyclerView's own visibility is left as it was.
                if (!isLoadMore) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                }
            }
    }

    /**
     * All four subscribers ignore their boolean payload and just rerun the login check, which also
     * reloads the list when the user is logged in.
     */
    @Subscriber(tag = "refreshPriceDropAlert")
    private void refreshPriceDropAlert(boolean refresh){
        Log.e("bee_price_re","ok");
        checkLoggedOrNot();
    }

    @Subscriber(tag="refreshRecent")
    private void refreshRecent(boolean refresh){checkLoggedOrNot();}

    @Subscriber(tag = "LogoutSuccess")
    private void onLogoutSuccess(boolean refresh){
        checkLoggedOrNot();
    }

    @Subscriber(tag = "LoginSuccess")
    private void onLoginSuccess(boolean refresh){
        checkLoggedOrNot();
    }

    @OnClick(R.id.btnLogin)
    void onLogin(){
        Util.openLogin(getContext());
    }

    private void checkLoggedOrNot(){
        // When logged out, the grid, content and empty placeholder are all hidden so only the
        // login prompt shows. When logged in, the prompt is hidden and the list reloads, which may
        // then switch to the empty placeholder.
        if (UserCommon.isLogged(getContext())){
            recyclerView.setVisibility(View.VISIBLE);
            content.setVisibility(View.VISIBLE);
            layoutLogin.setVisibility(View.GONE);
            refreshApdater();
        }else{
            recyclerView.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.GONE);
            layoutLogin.setVisibility(View.VISIBLE);
        }
    }

    private void refreshApdater(){
        // Clearing first keeps a reload from duplicating rows, because getPriceAlert only appends.
        adapter.removeAll();
        getPriceAlert(limit, 0);
    }
}
