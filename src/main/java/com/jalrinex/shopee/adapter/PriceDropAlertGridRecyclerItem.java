/*
 * Wraps one ItemDetail as a grid cell of a price-drop alert list. getData gives the item to the
 * adapter, and createViewHolder inflates price_drop_alert_grid_item into a
 * PriceDropAlertGridViewHolder with the stored context.
 */
package com.jalrinex.shopee.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.viewholder.PriceDropAlertGridViewHolder;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

public class PriceDropAlertGridRecyclerItem extends
        DiverseRecyclerAdapter.RecyclerItem<ItemDetail, PriceDropAlertGridViewHolder> {

    /**
     * View-type key returned by getType, which the adapter uses to choose the view holder.
     */
    public static final int TYPE = 1;
    private ItemDetail item;
    private Context context;
    private String type;

    public PriceDropAlertGridRecyclerItem(ItemDetail item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Nullable
    @Override
    public ItemDetail getData() {
        return item;
    }

    @NotNull
    @Override
    protected PriceDropAlertGridViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Inflated unattached since the RecyclerView adds the cell to parent itself.
        return new PriceDropAlertGridViewHolder(inflater.inflate(R.layout.price_drop_alert_grid_item, parent, false), context);
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
