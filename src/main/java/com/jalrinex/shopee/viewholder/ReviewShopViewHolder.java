/*
 * Shows a shop review label with its text color and a matching level icon. The constructor stores
 * the Context, which bindTo uses to load the icon drawables, and binds the text and icon views.
 * bindTo colors the text from the label's color string and then chooses one of five level icons by
 * an exact match on that same string.
 */
package com.jalrinex.shopee.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.ReviewShop;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

public class ReviewShopViewHolder extends DiverseRecyclerAdapter.ViewHolder<ReviewShop>{

    /**
     * Needed for getResources when loading the level icons.
     */
    Context context;

    @BindView(R.id.tvReview)
    TextView tvReview;

    @BindView(R.id.iconReview)
    ImageView iconReview;

    public ReviewShopViewHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindTo(ReviewShop reviewShop) {
        tvReview.setText(reviewShop.getLabel());
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // an unknown color. A bad color string therefore stops the bind before an icon is chosen.
        tvReview.setTextColor(Color.parseColor(reviewShop.getColorLabel()));
        // Matching is exact and case-sensitive: "#8ecd31" would color the text but set no icon. An
        // unmatched color clears the icon.
        if(reviewShop.getColorLabel().equals("#cf000f")){
            iconReview.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_review_shop_level1));
        }else if(reviewShop.getColorLabel().equals("#f15a22")){
            iconReview.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_review_shop_level2));
        }else if(reviewShop.getColorLabel().equals("#f9bf3b")){
            iconReview.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_review_shop_level3));
        }else if(reviewShop.getColorLabel().equals("#8ECD31")){
            iconReview.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_review_shop_level4));
        }else if(reviewShop.getColorLabel().equals("#37A84D")){
            iconReview.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_review_shop_level5));
        }else{
            // Clearing the icon matters when a row is reused, because otherwise it would keep the
            // previous item's icon.
            iconReview.setImageDrawable(null);
        }
    }
}
