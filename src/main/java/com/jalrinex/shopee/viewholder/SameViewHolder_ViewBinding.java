/*
 * Connects a SameViewHolder to the twelve views of its row and later releases them. The
 * constructor looks up each view by id in source and stores it in the holder's field, so those
 * fields must be visible from this package. unbind first drops its own reference to the holder and
 * then nulls each view field, so the row's views are no longer held through the holder. A binding
 * can be released only once.
 */
package com.jalrinex.shopee.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;

public class SameViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  private SameViewHolder target;

  @UiThread
  public SameViewHolder_ViewBinding(SameViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has another class. The quoted field name appears in that message. The order of the
    // lookups does not affect the result.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceBeforeDiscount = Utils.findRequiredViewAsType(source, R.id.tvPriceBeforeDiscount, "field 'tvPriceBeforeDiscount'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tvSold, "field 'tvSold'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btnLike, "field 'btnLike'", Button.class);
    target.viewDiscount = Utils.findRequiredViewAsType(source, R.id.viewDiscount, "field 'viewDiscount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameViewHolder target = this.target;
    // A second unbind finds no target and throws here, before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be collected while the holder object is still
    // referenced.
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvPriceBeforeDiscount = null;
    target.tvCurrency = null;
    target.tvSold = null;
    target.tvDiscount = null;
    target.tvCommentCount = null;
    target.tvStock = null;
    target.ratingBar = null;
    target.btnLike = null;
    target.viewDiscount = null;
  }
}
