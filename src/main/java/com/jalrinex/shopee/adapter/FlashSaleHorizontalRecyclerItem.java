/*
 * Wraps one FlashSale as a list entry drawn with flash_sale_horizontal_item. The adapter reads the
 * sale through getData and builds a FlashSaleHorizontalViewHolder with the context captured at
 * construction.
 */
package com.jalrinex.shopee.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.FlashSale;
import com.jalrinex.shopee.viewholder.FlashSaleHorizontalViewHolder;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

public class FlashSaleHorizontalRecyclerItem extends
        DiverseRecyclerAdapter.RecyclerItem<FlashSale, FlashSaleHorizontalViewHolder> {

    /**
     * Returned by getType as the entry's view type, which the adapter uses to choose a view
     * holder.
     */
    public static final int TYPE = 1;
    private FlashSale flashSale;
    private Context context;
    private String type;

    public FlashSaleHorizontalRecyclerItem(FlashSale flashSale, Context context) {
        this.flashSale = flashSale;
        this.context = context;

    }

    @Nullable
    @Override
    public FlashSale getData() {
        return flashSale;
    }

    @NotNull
    @Override
    protected FlashSaleHorizontalViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView attaches the row; parent only supplies
        // layout params.
        return new FlashSaleHorizontalViewHolder(inflater.inflate(R.layout.flash_sale_horizontal_item, parent, false), context);
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
