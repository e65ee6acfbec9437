/*
 * Wraps one review string as a list entry. getData gives the string to the adapter, and
 * createViewHolder inflates review_item into a ReviewViewHolder that receives the stored context.
 */
package com.jalrinex.shopee.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.viewholder.ReviewViewHolder;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

public class ReviewRecyclerItem extends
        DiverseRecyclerAdapter.RecyclerItem<String, ReviewViewHolder> {

    /**
     * View-type key returned by getType, which the adapter uses to choose the view holder.
     */
    public static final int TYPE = 1;
    private String itemReview;
    private Context context;
    public ReviewRecyclerItem(String item, Context context){
        this.itemReview = item;
        this.context = context;
    }

    @NotNull
    @Override
    protected ReviewViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Inflated unattached because the RecyclerView adds the row to parent itself.
        return new ReviewViewHolder(inflater.inflate(R.layout.review_item, parent, false), context);
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Nullable
    @Override
    public String getData() {
        return itemReview;
    }
}
