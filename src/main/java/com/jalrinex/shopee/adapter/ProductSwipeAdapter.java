/*
 * Shows a list of ItemDetail products, one card per row, and lets the owning screen remove and
 * restore rows by position. onCreateViewHolder inflates product_swipe_item, and MyViewHolder looks
 * up the card's views once. onBindViewHolder fills them from the item at that position: image,
 * formatted prices, sold, review, like and stock counts, and the star rating. Row taps go to the
 * OnClickListener given at construction. The adapter works on the caller's list directly, so
 * removeItem and restoreItem change that list and then notify only the affected position.
 */
package com.jalrinex.shopee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductSwipeAdapter extends RecyclerView.Adapter<ProductSwipeAdapter.MyViewHolder> {
    private Context context;
    /**
     * This is the caller's own list; a change made to it outside removeItem or restoreItem needs
     * its own notify call, or the rows and the data fall out of step.
     */
    private ArrayList<ItemDetail> items;
    private OnClickListener listener;

    public ProductSwipeAdapter(Context context, ArrayList<ItemDetail> items, OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivProduct;
        public TextView tvProductName;
        public TextView tvPrice;
        public TextView tvPriceBeforeDiscount;
        public TextView tvCurrency;
        public TextView tvSold;
        public TextView tvDiscount;
        public TextView tvCommentCount;
        public TextView tvStock;
        public RatingBar ratingBar;
        public Button btnLike;

        public LinearLayout viewDiscount;

        /**
         * Public so code outside the adapter can reach them; onBindViewHolder never changes these
         * two layouts.
         */
        public RelativeLayout viewBackground, viewForeground;

        public MyViewHolder(View view) {
            super(view);
            ivProduct = view.findViewById(R.id.ivProduct);
            tvProductName = view.findViewById(R.id.tvProductName);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvPriceBeforeDiscount = view.findViewById(R.id.tvPriceBeforeDiscount);
            tvCurrency = view.findViewById(R.id.tvCurrency);
            tvSold = view.findViewById(R.id.tvSold);
            tvDiscount = view.findViewById(R.id.tvDiscount);
            tvCommentCount = view.findViewById(R.id.tvCommentCount);
            tvStock = view.findViewById(R.id.tvStock);
            ratingBar = view.findViewById(R.id.ratingBar);
            btnLike = view.findViewById(R.id.btnLike);
            viewDiscount = view.findViewById(R.id.viewDiscount);
            viewBackground = view.findViewById(R.id.view_background);
            viewForeground = view.findViewById(R.id.view_foreground);

            // The position is read at click time rather than bind time, so rows shifted by a
            // removal or restore still report their current item. A row being removed has no
            // position, and its tap is ignored.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onClick(items.get(getAdapterPosition()));
                }
            });
        }
    }


    /**
     * Every row uses the same layout, so viewType is not read.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_swipe_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ItemDetail item = items.get(position);
        // The image URL is built from the image name; an empty or null name loads nothing and
        // shows the placeholder.
        String url = String.format("https://cf.shopee.vn/file/%s", item.getImage());
        if (!TextUtils.isEmpty(item.getImage())) {
            Picasso.with(context).
                    load(url).
                    fit().
                    placeholder(R.drawable.ic_placeholder).
                    error(R.drawable.ic_placeholder).
                    into(holder.ivProduct);
        } else {
            // Loading null still sets the placeholder and cancels any pending load into this
            // recycled ImageView, so the previous row's image does not appear here.
            Picasso.with(context).load((String) null).placeholder(R.drawable.ic_placeholder).into(holder.ivProduct);
        }

        holder.tvProductName.setText(item.getName());
        // The raw price goes through Util.getStandardPrice, and the result must parse as a double
        // or parseDouble throws NumberFormatException before priceFormat formats it.
        String result = Util.getStandardPrice(item.getPrice());
        holder.tvPrice.setText(Util.priceFormat(Double.parseDouble(result)));

        // The string "0" means there is no earlier price, and that line is hidden; equals is
        // called on the value, so it must not be null. Any other value is formatted like the price
        // and wrapped in s tags, so Html.fromHtml draws it struck through.
        if (item.getPrice_before_discount().equals("0")) {
            holder.tvPriceBeforeDiscount.setVisibility(View.GONE);
        } else {
            holder.tvPriceBeforeDiscount.setVisibility(View.VISIBLE);
            String priceBeforeDiscount = "<s>" + Util.priceFormat(Double.parseDouble(Util.getStandardPrice(item.getPrice_before_discount()))) + "</s>";
            holder.tvPriceBeforeDiscount.setText(Html.fromHtml(priceBeforeDiscount));
        }

        holder.tvCurrency.setText(item.getCurrency());

        // Counts are inserted as given, with no number formatting; with historical_sold 120 the
        // text reads " | 120 Đã bán".
        holder.tvSold.setText(String.format(" | %s Đã bán", item.getHistorical_sold()));

        // The badge hides when the discount is null or empty, but tvDiscount is filled either way:
        // "20%" gives "Giảm 20%", and an empty value leaves "Giảm " inside the hidden badge.
        if (TextUtils.isEmpty(item.getDiscount())) {
            holder.viewDiscount.setVisibility(View.GONE);
        } else {
            holder.viewDiscount.setVisibility(View.VISIBLE);
        }
        holder.tvDiscount.setText(String.format("Giảm %s", item.getDiscount()));

        // Only JSON errors are caught and logged, clearing the rating bar; a rating_star that is
        // not a number still throws.
        try {
            // The JSON must be an object holding a rating_star key; a missing key also raises
            // JSONException and leaves zero stars.
            JSONObject jRating = new JSONObject(item.getItem_rating_json());
            String rating_star = jRating.getString("rating_star");
            holder.ratingBar.setRating(Float.parseFloat(rating_star));
        } catch (JSONException e) {
            e.printStackTrace();
            holder.ratingBar.setRating(0);
        }

        // For example, cmt_count 35 shows "35 Đánh giá", and liked_count 8 shows "Đã thích (8)".
        holder.tvCommentCount.setText(String.format("%s Đánh giá", item.getCmt_count()));
        holder.btnLike.setText(String.format("Đã thích (%s)", item.getLiked_count()));
        holder.tvStock.setText(String.format("%s Sản phẩm có sẵn", item.getStock()));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * position must be a valid index. The list shrinks first, so the notification matches the data
     * the RecyclerView reads next.
     */
    public void removeItem(int position) {
        items.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    /**
     * position may be from 0 to the current size; restoring at the index removeItem used puts the
     * item back in its old place.
     */
    public void restoreItem(ItemDetail item, int position) {
        items.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }

    /**
     * Receives the ItemDetail of the tapped row, looked up by its position at the moment of the
     * tap.
     */
    public interface OnClickListener {
        void onClick(ItemDetail item);
    }
}
