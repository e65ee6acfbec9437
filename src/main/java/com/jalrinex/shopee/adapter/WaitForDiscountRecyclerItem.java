/*
 * Makes a single title string into a DiverseRecyclerAdapter row of view type 2. The row is
 * inflated from wait_for_discount_item into a WaitForDiscountViewHolder that receives the
 * constructor's Context, and getData returns the title.
 */
package com.jalrinex.shopee.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.viewholder.WaitForDiscountViewHolder;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

public class WaitForDiscountRecyclerItem extends DiverseRecyclerAdapter.RecyclerItem<String, WaitForDiscountViewHolder> {
    public static final int TYPE = 2;
    private String title;
    private Context context;
    private String type;

    public WaitForDiscountRecyclerItem(String title, Context context) {
        this.title = title;
        this.context = context;
    }

    @Nullable
    @Override
    public String getData() {
        // The title is the row's whole data and is returned as given, including null, which the
        // @Nullable contract permits.
        return title;
    }

    @NotNull
    @Override
    protected WaitForDiscountViewHolder createViewHolder(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        return new WaitForDiscountViewHolder(layoutInflater.inflate(R.layout.wait_for_discount_item, viewGroup, false), context);
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
