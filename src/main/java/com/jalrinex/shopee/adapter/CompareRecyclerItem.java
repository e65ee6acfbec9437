/*
 * Wraps one CompareProduct as an entry for a DiverseRecyclerAdapter. getData hands the product to
 * the adapter, and createViewHolder inflates compare_item into a CompareViewHolder that also
 * receives the context and the type string given to the constructor.
 */
package com.jalrinex.shopee.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.CompareProduct;
import com.jalrinex.shopee.viewholder.CompareViewHolder;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

public class CompareRecyclerItem extends
        DiverseRecyclerAdapter.RecyclerItem<CompareProduct, CompareViewHolder> {

    /**
     * Returned by getType; the adapter uses this value as the entry's view type when it picks a
     * view holder.
     */
    public static final int TYPE = 1;
    private CompareProduct compareProduct;
    private Context context;
    private String type;

    public CompareRecyclerItem(CompareProduct compareProduct, Context context, String type) {
        this.compareProduct = compareProduct;
        this.context = context;
        this.type = type;
    }

    @Nullable
    @Override
    public CompareProduct getData() {
        return compareProduct;
    }

    @NotNull
    @Override
    protected CompareViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed so
        // the layout's params resolve against it.
        return new CompareViewHolder(inflater.inflate(R.layout.compare_item, parent, false), context, type);
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
