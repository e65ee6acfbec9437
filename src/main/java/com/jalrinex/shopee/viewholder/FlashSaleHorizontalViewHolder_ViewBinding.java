/*
 * Binding class for FlashSaleHorizontalViewHolder. The constructor looks up each of the seven
 * annotated views by resource ID and stores it in the holder's field. unbind sets those fields
 * back to null and drops its reference to the holder.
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

public class FlashSaleHorizontalViewHolder_ViewBinding implements Unbinder {
  private FlashSaleHorizontalViewHolder target;

  @UiThread
  public FlashSaleHorizontalViewHolder_ViewBinding(FlashSaleHorizontalViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent from the card layout or the view has a
    // different type. The quoted field name identifies the field in that error.
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    target.tvDiscountPercent = Utils.findRequiredViewAsType(source, R.id.tvDiscountPercent, "field 'tvDiscountPercent'", TextView.class);
    target.productBeforePrice = Utils.findRequiredViewAsType(source, R.id.productBeforePrice, "field 'productBeforePrice'", TextView.class);
    target.productPhoto = Utils.findRequiredViewAsType(source, R.id.productPhoto, "field 'productPhoto'", ImageView.class);
    // orderCount must be a ProgressBar in the layout, because bindTo sets its progress from the
    // sold percentage.
    target.orderCount = Utils.findRequiredViewAsType(source, R.id.orderCount, "field 'orderCount'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSaleHorizontalViewHolder target = this.target;
    // unbind may run once. The target is cleared before the fields, so a repeated call fails with
    // this exception instead of silently succeeding.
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
