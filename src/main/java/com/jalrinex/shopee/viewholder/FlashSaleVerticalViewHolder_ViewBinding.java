/*
 * Binding class for FlashSaleVerticalViewHolder. The constructor looks up each of the seven
 * annotated views by resource ID and assigns it to the holder's field. unbind sets them back to
 * null and releases the holder.
 */
package com.jalrinex.shopee.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;

public class FlashSaleVerticalViewHolder_ViewBinding implements Unbinder {
  private FlashSaleVerticalViewHolder target;

  @UiThread
  public FlashSaleVerticalViewHolder_ViewBinding(FlashSaleVerticalViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type. The quoted field name is used in that error.
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    target.tvDiscountPercent = Utils.findRequiredViewAsType(source, R.id.tvDiscountPercent, "field 'tvDiscountPercent'", TextView.class);
    target.productBeforePrice = Utils.findRequiredViewAsType(source, R.id.productBeforePrice, "field 'productBeforePrice'", TextView.class);
    target.productPhoto = Utils.findRequiredViewAsType(source, R.id.productPhoto, "field 'productPhoto'", ImageView.class);
    // orderCount must be a ProgressBar, because bindTo sets its progress from the sold percentage.
    target.orderCount = Utils.findRequiredViewAsType(source, R.id.orderCount, "field 'orderCount'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSaleVerticalViewHolder target = this.target;
    // unbind may run once. The target is cleared before the fields, so a repeated call fails here
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.productPrice = null;
    target.tvOrderCount = null;
    target.tvDiscountPercent = null;
    target.productBeforePrice = null;
    target.productPhoto = null;
    target.orderCount = null;
  }
}
