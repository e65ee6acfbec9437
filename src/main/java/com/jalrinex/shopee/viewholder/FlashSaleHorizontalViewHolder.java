/*
 * Each bind refills a flash sale card from one FlashSale. Prices and counts are boxed Doubles, so
 * a null field throws when unboxed during the arithmetic. The sold share drives a progress bar,
 * rounded to whole percent, with tiny shares lifted to 1. The thumbnail is loaded through Picasso
 * with a placeholder.
 */
package com.jalrinex.shopee.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.FlashSale;
import com.jalrinex.shopee.util.Util;
import com.squareup.picasso.Picasso;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

/**
 * Card for one flash sale: price, discount off the original price, sold count and a stock progress
 * bar.
 */
public class FlashSaleHorizontalViewHolder extends DiverseRecyclerAdapter.ViewHolder<FlashSale> {
  @BindView(R.id.productName)
  TextView productName;
  @BindView(R.id.productPrice)
  TextView productPrice;
  @BindView(R.id.tvOrderCount)
  TextView tvOrderCount;
  @BindView(R.id.tvDiscountPercent)
  TextView tvDiscountPercent;
  @BindView(R.id.productBeforePrice)
  TextView productBeforePrice;
  @BindView(R.id.productPhoto)
  ImageView productPhoto;
  @BindView(R.id.orderCount)
  ProgressBar orderCount;
  Context context;

  public FlashSaleHorizontalViewHolder(View v, Context context) {
    super(v);
    this.context = context;
    ButterKnife.bind(this, v);
  }

  @Override
  protected void bindTo(FlashSale data) {
    productPrice.setText(Util.priceFormat(data.getPrice()) + " đ");
    // Discount off the original price, e.g. 100 - 60000 / 80000 * 100 = 25. intValue truncates
    // the fraction.
    Double discount = 100 - data.getPrice() / data.getPrice_before_discount() * 100;
    tvDiscountPercent.setText(discount.intValue() + "%");
    // Html.fromHtml turns the <s> tag into a strike-through span, so the original price shows
    // crossed out.
    String beforePrice = "<s>" + Util.priceFormat(data.getPrice_before_discount()) + " đ" + "</s>";
    productBeforePrice.setText(Html.fromHtml(beforePrice));
    // Both counts are Doubles, so the division keeps its fraction: 30 sold of 120 in stock gives
    // 25.0. Zero stock yields Infinity or NaN rather than an exception.
    Double soldPercent = (data.getFlash_sale_order_count() / data.getFlash_sale_stock()) * 100;
    Log.e("flash_x",data.getFlash_sale_stock() + "|" +data.getFlash_sale_order_count()+"|"+soldPercent);
    int progress = (int) Math.round(soldPercent);
    // A share between 0.1 and 0.5 percent would round to 0, so it is raised to 1 to show a sliver.
    // For example, 3 of 1000 is 0.3, which becomes 1.
    if(soldPercent > 0.1  && soldPercent < 0.5) {
      progress  =1;
    }
    orderCount.setProgress(progress);
    productName.setText(data.getProduct_name());
    // The sold count is shown truncated to a whole number.
    tvOrderCount.setText("Đã bán " + data.getFlash_sale_order_count().intValue());
    String url_thumbnail = data.getUrl_thumbnail();
    if(!TextUtils.isEmpty(data.getUrl_thumbnail())) {
      Picasso.with(context)
              .load(url_thumbnail)
              .placeholder(R.drawable.ic_placeholder)
              .error(R.drawable.ic_placeholder).fit()
              .into(productPhoto);
    } else {
      // Loading a null path shows the placeholder and cancels any earlier request still aimed at
      // this recycled ImageView.
      Picasso.with(context).load((String) null).placeholder(R.drawable.ic_placeholder).into(productPhoto);
    }
  }
}
