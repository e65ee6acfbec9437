/*
 * Wraps one ItemDetail as a row for a DiverseRecyclerAdapter. The row is inflated from the
 * same_item layout into a SameViewHolder that also gets the constructor's Context, and getData
 * returns the stored ItemDetail.
 */
package com.jalrinex.shopee.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.viewholder.SameViewHolder;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

public class SameRecyclerItem extends DiverseRecyclerAdapter.RecyclerItem<ItemDetail, SameViewHolder> {
    public static final int TYPE = 1;
    private ItemDetail itemDetail;
    private Context context;

    public SameRecyclerItem(ItemDetail itemDetail, Context context) {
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
    protected SameViewHolder createViewHolder(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        // The parent is passed only for its layout params; attaching is left to the RecyclerView,
        // so attachToRoot stays false.
        return new SameViewHolder(layoutInflater.inflate(R.layout.same_item, viewGroup, false), context);
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
