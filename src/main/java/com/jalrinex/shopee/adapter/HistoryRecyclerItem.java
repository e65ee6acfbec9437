/*
 * Wraps one ItemDetail as a history list entry. getData exposes the item to the adapter, and
 * createViewHolder inflates history_item into a HistoryViewHolder that receives the stored
 * context.
 */
package com.jalrinex.shopee.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.viewholder.HistoryViewHolder;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

public class HistoryRecyclerItem extends
        DiverseRecyclerAdapter.RecyclerItem<ItemDetail, HistoryViewHolder> {

    /**
     * View-type key returned by getType; this entry uses 3.
     */
    public static final int TYPE = 3;
    private ItemDetail itemDetail;
    private Context context;

    public HistoryRecyclerItem(ItemDetail itemDetail, Context context) {
        this.itemDetail = itemDetail;
        this.context = context;
    }

    @Nullable
    @Override
    public ItemDetail getData() {
        return itemDetail;
    }

    @NotNull
    @Override
    protected HistoryViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // attachToRoot is false; the RecyclerView attaches the row itself.
        return new HistoryViewHolder(inflater.inflate(R.layout.history_item, parent, false), context);
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
