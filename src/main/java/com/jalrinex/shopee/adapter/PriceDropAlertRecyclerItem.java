/*
 * Wraps one ItemDetail as a row of a price-drop alert list. getData gives the item to the adapter,
 * and createViewHolder inflates price_drop_alert_item into a PriceDropAlertViewHolder with the
 * stored context.
 */
package com.jalrinex.shopee.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.viewholder.PriceDropAlertViewHolder;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

public class PriceDropAlertRecyclerItem extends
        DiverseRecyclerAdapter.RecyclerItem<ItemDetail, PriceDropAlertViewHolder> {

    /**
     * View-type key returned by getType for choosing the view holder.
     */
    public static final int TYPE = 1;
    private ItemDetail item;
    private Context context;
    private String type;

    public PriceDropAlertRecyclerItem(ItemDetail item, Context context) {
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
    protected PriceDropAlertViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView attaches the row.
        return new PriceDropAlertViewHolder(inflater.inflate(R.layout.price_drop_alert_item, parent, false), context);
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
