/*
 * Fills one row of a list of similar items from an ItemDetail, using the same layout and steps as
 * the history row. The adapter builds the holder with its item view and a Context, and the
 * constructor binds the annotated views through Butter Knife. bindTo then sets the image, name,
 * prices, currency, sold count, discount box, rating, comment count, like count and stock. It sets
 * the visibility of the old price and the discount box in both branches, and zeroes the rating on
 * a JSON error, so a reused row does not carry those over from an earlier item.
 */
package com.jalrinex.shopee.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.util.Util;
import com.squareup.picasso.Picasso;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class SameViewHolder extends DiverseRecyclerAdapter.ViewHolder<ItemDetail> {

    /**
     * Used only as the context for Picasso image loads.
     */
    Context context;

    @BindView(R.id.tvProductName)
    TextView tvProductName;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvPriceBeforeDiscount)
    TextView tvPriceBeforeDiscount;

    @BindView(R.id.tvCurrency)
    TextView tvCurrency;

    @BindView(R.id.tvSold)
    TextView tvSold;

    @BindView(R.id.tvDiscount)
    TextView tvDiscount;

    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;

    @BindView(R.id.tvStock)
    TextView tvStock;

    @BindView(R.id.ivProduct)
    ImageView ivProduct;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.btnLike)
    Button btnLike;

    @BindView(R.id.viewDiscount)
    LinearLayout viewDiscount;


    /**
     * Binding after super(itemView) makes the fields point at views inside this row; until then
     * they are null.
     */
    public SameViewHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindTo(ItemDetail sameModel) {
        // The image key is appended to the image host path. An empty key makes no request and
        // shows the placeholder.
        String Url = String.format("https://cf.shopee.vn/file/%s", sameModel.getImage());
        if (!TextUtils.isEmpty(sameModel.getImage()))
            Picasso.with(context).load(Url).fit().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(ivProduct);
        else
            Picasso.with(context).load((String) null).placeholder(R.drawable.ic_placeholder).into(ivProduct);

        tvProductName.setText(sameModel.getName());
        // The standard price must parse as a double, such as "120000" giving 120000.0. Other text
        // throws NumberFormatException out of bindTo.
        String priceHistory = Util.getStandardPrice(sameModel.getPrice());
        tvPrice.setText(Util.priceFormat(Double.parseDouble(priceHistory)));
        // Only the exact text "0" hides the old price. The field must not be null.
        if (sameModel.getPrice_before_discount().equals("0")) {
            tvPriceBeforeDiscount.setVisibility(View.GONE);
        } else {
            // recycled holders may have hidden this view for an earlier item
            tvPriceBeforeDiscount.setVisibility(View.VISIBLE);
            String price = Util.getStandardPrice(sameModel.getPrice_before_discount());
            // The <s> tags make Html.fromHtml render the old price with a strike-through.
            String oldPrice=String.format("<s>%1$s</s>", Util.priceFormat(Double.parseDouble(price)));
            tvPriceBeforeDiscount.setText(Html.fromHtml(oldPrice));

        }

        tvCurrency.setText(sameModel.getCurrency());
        // A null count is printed as "null" by %s.
        String sold = String.format(" | %1$s Đã bán", sameModel.getHistorical_sold());
        tvSold.setText(sold);
        // Only the container follows the discount. The label is still filled below, so an empty
        // discount leaves text inside a hidden view.
        if(TextUtils.isEmpty(sameModel.getDiscount())){
            viewDiscount.setVisibility(View.GONE);
        }else viewDiscount.setVisibility(View.VISIBLE);

        String discount = String.format("Giảm %1$s", sameModel.getDiscount());
        tvDiscount.setText(discount);

        try {
            // A JSON error, such as bad text or no "rating_star" key, is logged and clears the
            // rating bar.
            JSONObject jsonObjectRating = new JSONObject(sameModel.getItem_rating_json());
            String ratingStar = jsonObjectRating.getString("rating_star");
            // getString returns a numeric 4.5 as "4.5", which gives 4.5f. A non-numeric value
            // throws NumberFormatException, which the JSONException catch does not handle.
            ratingBar.setRating(Float.parseFloat(ratingStar));
        } catch (JSONException e) {
            e.printStackTrace();
            ratingBar.setRating(0);
        }

        // Comment count, like count and stock each fill a fixed label template, and a null value
        // appears as "null".
        String commentCount = String.format("%1$s Đánh giá", sameModel.getCmt_count());
        tvCommentCount.setText(commentCount);
        String like = String.format("Đã thích (%1$s)", sameModel.getLiked_count());
        btnLike.setText(like);
        String
                stock = String.format("%1$s Sản phẩm có sẵn", sameModel.getStock());
        tvStock.setText(stock);
    }
}
