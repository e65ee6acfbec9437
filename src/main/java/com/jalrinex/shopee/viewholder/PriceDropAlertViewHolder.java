/*
 * Fills one list row of a price alert from an ItemDetail, following the same steps as the grid
 * cell. The constructor keeps the Context for Picasso and binds the name, price and photo views.
 * bindTo then writes a labelled whole-number price, the name and the image. Binding has to happen
 * in the constructor because bindTo uses the fields directly.
 */
package com.jalrinex.shopee.viewholder;

import android.content.Context;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.util.Util;
import com.squareup.picasso.Picasso;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

public class PriceDropAlertViewHolder extends DiverseRecyclerAdapter.ViewHolder<ItemDetail> {


    /**
     * Used only as the context for Picasso.
     */
    Context context;

    @BindView(R.id.productName)
    TextView productName;

    @BindView(R.id.productPrice)
    TextView productPrice;

    @BindView(R.id.productPhoto)
    ImageView productPhoto;

    public CustomTabsIntent mCustomTabsIntent;

    public PriceDropAlertViewHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindTo(ItemDetail item) {
        String price = Util.getStandardPrice(item.getPrice());
        // Integer.parseInt needs a whole number within int range. A decimal such as "99.5", or a
        // value above 2147483647, throws NumberFormatException, which is not caught here.
        String priceUpdate = Util.format(Integer.parseInt(price));
        productPrice.setText("Chờ giá < " + priceUpdate);
        productName.setText(item.getName());
        String imageUrl = String.format("https://cf.shopee.vn/file/%s",
                item.getImage());

        // The image is requested only when the key is non-empty; otherwise the placeholder shows.
        if(!TextUtils.isEmpty(item.getImage()))
            Picasso.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .fit()
                .into(productPhoto);
        else
            Picasso.with(context).load((String) null).placeholder(R.drawable.ic_placeholder).into(productPhoto);

    }

}
