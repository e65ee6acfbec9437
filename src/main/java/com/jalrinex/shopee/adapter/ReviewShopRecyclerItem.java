/*
 * Wraps one ReviewShop as a row for a DiverseRecyclerAdapter. The adapter reads getType to choose
 * the view type, calls createViewHolder to inflate the review_shop_tem layout, and gets the stored
 * ReviewShop back through getData. The Context given to the constructor is handed to each
 * ReviewShopViewHolder it creates.
 */
package com.jalrinex.shopee.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.ReviewShop;
import com.jalrinex.shopee.viewholder.ReviewShopViewHolder;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

public class ReviewShopRecyclerItem extends DiverseRecyclerAdapter.RecyclerItem<ReviewShop, ReviewShopViewHolder> {
    public static final int TYPE = 1;
    private ReviewShop itemReview;
    private Context context;

    public ReviewShopRecyclerItem(ReviewShop itemReview, Context context) {
        this.itemReview = itemReview;
        this.context = context;
    }


    @Nullable
    @Override
    public ReviewShop getData() {
        return itemReview;
    }

    @NotNull
    @Override
    protected ReviewShopViewHolder createViewHolder(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        return new ReviewShopViewHolder(layoutInflater.inflate(R.layout.review_shop_tem, viewGroup, false), context);
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
