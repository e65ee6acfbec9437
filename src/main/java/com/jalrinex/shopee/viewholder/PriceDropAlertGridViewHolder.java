/*
 * Fills one grid cell of a price alert list from an ItemDetail, showing a name, a price label and
 * a product image. The constructor binds the three view fields through Butter Knife before the
 * adapter calls bindTo. bindTo converts the price with Util, puts a fixed label before it, and
 * loads the image from the item's file key with Picasso.
 */
package com.jalrinex.shopee.viewholder;

import android.content.Context;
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

public class PriceDropAlertGridViewHolder extends DiverseRecyclerAdapter.ViewHolder<ItemDetail> {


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

    public PriceDropAlertGridViewHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindTo(ItemDetail item) {
        String price = Util.getStandardPrice(item.getPrice());
        // Integer.parseInt accepts only whole numbers within int range. A standard price of
        // "120000" passes, but "120000.5" throws NumberFormatException, which bindTo does not
        // catch.
        String priceUpdate = Util.format(Integer.parseInt(price));
        productPrice.setText("Chờ giá < " + priceUpdate);
        productName.setText(item.getName());
        String imageUrl = String.format("https://cf.shopee.vn/file/%s",
                item.getImage());
        // An empty image key skips the Picasso request and shows the placeholder.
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
