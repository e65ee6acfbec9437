/*
 * Home-list row that shows the saved price-alert products in a horizontal strip, or an empty-state
 * view when there are none or the user is logged out. The constructor builds the nested list once,
 * and each bind clears it and refills it from the local product store. Tapping a product opens its
 * review screen. The two view-more links post tagged events on the EventBus for whatever screen
 * subscribes to them.
 */
package com.jalrinex.shopee.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.adapter.PriceDropAlertRecyclerItem;
import com.jalrinex.shopee.commons.UserCommon;
import com.jalrinex.shopee.helper.database.LocalProductHelper;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.util.Util;
import com.jalrinex.shopee.widget.EqualSpacingItemDecoration;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * Home box listing the stored price-alert products in a horizontal row, with links to the
 * wait-for-discount and history pages. The bound String itself is not read.
 */
public class WaitForDiscountViewHolder extends DiverseRecyclerAdapter.ViewHolder<String> {
    /**
     * Handed to getRecents together with offset 0 and the price-alert tag.
     */
    private static final int LIMIT = 20;
    Context context;
    LocalProductHelper db;
    DiverseRecyclerAdapter adapter;
    RecyclerView recyclerView;
    View tvEmptyWaitDiscount;

    public WaitForDiscountViewHolder(View v, Context context) {
        super(v);
        this.context = context;
        // The helper is made once per view holder and reused by every bind.
        db = new LocalProductHelper(context);
        adapter = new DiverseRecyclerAdapter();
        recyclerView = v.findViewById(R.id.recyclerView);
        tvEmptyWaitDiscount = v.findViewById(R.id.tvEmptyWaitDiscount);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The 5 reaches the decoration as raw pixels, not dp, and HORIZONTAL mode puts it on every
        // side except between neighbours.
        recyclerView.addItemDecoration(new EqualSpacingItemDecoration(5, EqualSpacingItemDecoration.HORIZONTAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DiverseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // The adapter may hold other item types; a tap on anything but a price-alert item
                // is ignored.
                if (adapter.getItem(position) instanceof PriceDropAlertRecyclerItem) {
                    ItemDetail item = ((PriceDropAlertRecyclerItem) adapter.getItem(position)).getData();
                    // The shop name is left empty because the stored item already carries both ids
                    // and its product URL.
                    Util.openReview(context, item.getItemid(), item.getShopid(), item.getUrl_product(), "");
                }
            }
        });
        // The posted value is always true; the receiver is found by the tag string, so the tag
        // must match the subscriber's exactly.
        v.findViewById(R.id.tvViewMoreWaitDiscount).setOnClickListener(view ->
                EventBus.getDefault().post(true, "ViewMoreWaitDiscount"));
        v.findViewById(R.id.tvViewMoreHistory).setOnClickListener(view ->
                EventBus.getDefault().post(true, "ViewMoreHistory"));
    }

    @Override
    protected void bindTo(String data) {
        // Reloaded on every bind, so a rebuilt Home list shows the current alerts.
        adapter.removeAll();
        // A logged-out user sees the empty state even when alerts are stored locally.
        ArrayList<ItemDetail> items = UserCommon.isLogged(context)
                ? db.getRecents(0, LIMIT, "price-alert") : new ArrayList<>();
        for (ItemDetail item : items) {
            adapter.addItem(new PriceDropAlertRecyclerItem(item, context));
        }
        // The two views are set together so that exactly one of them is visible for any result.
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        tvEmptyWaitDiscount.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
