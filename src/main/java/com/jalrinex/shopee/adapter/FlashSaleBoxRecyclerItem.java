/*
 * Wraps a title string as one list entry whose row holds a box of flash sales. The adapter's data
 * for this entry is only the title, while the FlashSale list given to the constructor goes
 * straight to the FlashSaleBoxViewHolder built from flash_sale_box_item.
 */
package com.jalrinex.shopee.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.FlashSale;
import com.jalrinex.shopee.viewholder.FlashSaleBoxViewHolder;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class FlashSaleBoxRecyclerItem extends
        DiverseRecyclerAdapter.RecyclerItem<String, FlashSaleBoxViewHolder> {

    public static final int TYPE = 1;
    private String title;
    private Context context;
    private String type;
    private ArrayList<FlashSale> flashSales;

    /**
     * The list is stored by reference, so changes made to it later are seen by view holders
     * created afterwards.
     */
    public FlashSaleBoxRecyclerItem(String title, Context context, ArrayList<FlashSale> flashSales) {
        this.title = title;
        this.context = context;
        this.flashSales = flashSales;

    }

    @Nullable
    @Override
    public String getData() {
        return title;
    }

    @NotNull
    @Override
    protected FlashSaleBoxViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Inflated without attaching to parent, since the RecyclerView adds the row itself.
        return new FlashSaleBoxViewHolder(inflater.inflate(R.layout.flash_sale_box_item, parent, false), context, flashSales);
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
