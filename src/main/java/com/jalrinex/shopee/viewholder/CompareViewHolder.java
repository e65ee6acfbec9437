/*
 * Row holder that shows one CompareProduct: product name, a shop label, a formatted price and a
 * shop logo loaded with Picasso. The constructor builds a Custom Tabs intent and binds the views
 * through ButterKnife. bindTo then refills the same views each time the adapter reuses the row, so
 * every field is set on each call.
 */
package com.jalrinex.shopee.viewholder;

import android.content.Context;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.CompareProduct;
import com.jalrinex.shopee.util.Util;
import com.squareup.picasso.Picasso;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompareViewHolder extends DiverseRecyclerAdapter.ViewHolder<CompareProduct> {
    Context context;
    private String type;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.ivShop)
    CircleImageView ivShop;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.btnShopee)
    Button btnShopee;
    public CustomTabsIntent mCustomTabsIntent;
    public CompareViewHolder(View v, Context context,String type) {
        super(v);
        this.context=context;
        this.type=type;
        // Custom Tabs intent with a hiding URL bar, a toolbar in the primary colour and no page
        // title, built once per holder.
        mCustomTabsIntent = new CustomTabsIntent.Builder()
                .enableUrlBarHiding()
                .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setShowTitle(false)
                .build();
        // Binding must run here, before any bindTo call, because bindTo reads the bound views.
        ButterKnife.bind(this, v);
    }

    @Override
    protected void bindTo(CompareProduct data) {
        tvProductName.setText(data.getProduct_name());
        // The shop label falls back in order: shop_name if non-empty, else merchant, else "N/A".
        // For example, an empty shop_name with merchant "X" shows "X".
        String displayShopeName = data.getMerchant();
        if(!TextUtils.isEmpty(data.getShop_name())) {
            displayShopeName = data.getShop_name();
        }
        if(TextUtils.isEmpty(displayShopeName)) {
            displayShopeName = "N/A";
        }
        tvShopName.setText(displayShopeName);
        // The price arrives as a string and is parsed to a double, so a null or non-numeric value
        // throws here. The parsed value is formatted by Util.priceFormat, and " đ" is appended.
        tvPrice.setText(Util.priceFormat(Double.parseDouble(data.getPrice())) + " đ");
        String url_shop_logo = data.getUrl_shop_logo();
        // When the logo URL is empty no load is started, and the placeholder shows.
        if(!TextUtils.isEmpty(data.getUrl_shop_logo())) {
            Picasso.with(context)
                    .load(url_shop_logo)
                    .fit()
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(ivShop);
        } else {
            // Loading a null path also cancels any earlier request still aimed at this recycled
            // ImageView, so an old logo cannot land on the new row.
            Picasso.with(context).load((String) null).placeholder(R.drawable.ic_placeholder).into(ivShop);
        }
    }
}
