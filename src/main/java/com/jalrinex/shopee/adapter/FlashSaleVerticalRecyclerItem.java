/*
 * Wraps one FlashSale as a list entry drawn with flash_sale_vertical_item. getData gives the sale
 * to the adapter, and createViewHolder builds a FlashSaleVerticalViewHolder with the context
 * captured at construction.
 */
package com.jalrinex.shopee.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.FlashSale;
import com.jalrinex.shopee.viewholder.FlashSaleVerticalViewHolder;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

public class FlashSaleVerticalRecyclerItem extends
        DiverseRecyclerAdapter.RecyclerItem<FlashSale, FlashSaleVerticalViewHolder> {

    /**
     * View-type key returned by getType; this entry uses 4.
     */
    public static final int TYPE = 4;
    private FlashSale flashSale;
    private Context context;
    private String type;

    public FlashSaleVerticalRecyclerItem(FlashSale flashSale, Context context) {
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
    protected FlashSaleVerticalViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Inflated unattached because the RecyclerView adds the row to parent itself.
        return new FlashSaleVerticalViewHolder(inflater.inflate(R.layout.flash_sale_vertical_item, parent, false), context);
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
