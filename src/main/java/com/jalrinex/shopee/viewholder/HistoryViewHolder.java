/*
 * Fills one history row of a list from an ItemDetail. The adapter creates the holder once with its
 * item view and a Context, then calls bindTo each time the row is shown or reused. The constructor
 * binds the annotated view fields through Butter Knife, and this must happen before bindTo touches
 * any of them. bindTo reads the item's string fields, passes the prices through Util, builds
 * display labels with String.format and writes them into the bound views, so each call overwrites
 * what an earlier item left in the row.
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

public class HistoryViewHolder extends DiverseRecyclerAdapter.ViewHolder<ItemDetail> {

    /**
     * Kept from the constructor; in this class it is used only as the context for Picasso image
     * loads.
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



    public HistoryViewHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindTo(ItemDetail history) {

        // The image field is a file key appended to the image host path. An empty key skips the
        // load and shows the placeholder.
        String Url = String.format("https://cf.shopee.vn/file/%s", history.getImage());
        if (!TextUtils.isEmpty(history.getImage()))
            Picasso.with(context).load(Url).fit().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(ivProduct);
        else
            Picasso.with(context).load((String) null).placeholder(R.drawable.ic_placeholder).into(ivProduct);

        tvProductName.setText(history.getName());

        // getStandardPrice returns a String that must parse as a double, such as "120000" giving
        // 120000.0. Any other text makes Double.parseDouble throw NumberFormatException, which
        // nothing here catches, so bindTo stops at this point.
        String priceHistory = Util.getStandardPrice(history.getPrice());
        tvPrice.setText(Util.priceFormat(Double.parseDouble(priceHistory)));

        // The raw field is compared with the literal "0", so only that exact text hides the old
        // price; "0.0" would still show it. The value must not be null.
        if (history.getPrice_before_discount().equals("0")) {
            tvPriceBeforeDiscount.setVisibility(View.GONE);
        } else {
            // recycled holders may have hidden this view for an earlier item
            tvPriceBeforeDiscount.setVisibility(View.VISIBLE);
            String price = Util.getStandardPrice(history.getPrice_before_discount());
            // The formatted old price is wrapped in <s> tags so that Html.fromHtml renders it
            // struck through.
            String oldPrice=String.format("<s>%1$s</s>", Util.priceFormat(Double.parseDouble(price)));
            tvPriceBeforeDiscount.setText(Html.fromHtml(oldPrice));

        }

        tvCurrency.setText(history.getCurrency());

        // %s prints a null count as "null". The leading " | " separates this label from the text
        // before it.
        String sold = String.format(" | %1$s Đã bán", history.getHistorical_sold());
        tvSold.setText(sold);

        // Only the container's visibility depends on the discount. The label below is still
        // filled, so an empty discount leaves its text inside a hidden view.
        if(TextUtils.isEmpty(history.getDiscount())){
            viewDiscount.setVisibility(View.GONE);
        }else viewDiscount.setVisibility(View.VISIBLE);
        
        String discount = String.format("Giảm %1$s", history.getDiscount());
        tvDiscount.setText(discount);

        try {
            // The rating field must be JSON object text. getString also turns a numeric
            // "rating_star" such as 4.5 into "4.5", which parses to 4.5f. A non-numeric value
            // throws NumberFormatException, and that exception is not handled by the JSONException
            // catch.
            JSONObject jsonObjectRating = new JSONObject(history.getItem_rating_json());
            String ratingStar = jsonObjectRating.getString("rating_star");
            ratingBar.setRating(Float.parseFloat(ratingStar));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String commentCount = String.format("%1$s Đánh giá", history.getCmt_count());
        tvCommentCount.setText(commentCount);

        String like = String.format("Đã thích (%1$s)", history.getLiked_count());
        btnLike.setText(like);

        String
                stock = String.format("%1$s Sản phẩm có sẵn", history.getStock());
        tvStock.setText(stock);

    }
}
