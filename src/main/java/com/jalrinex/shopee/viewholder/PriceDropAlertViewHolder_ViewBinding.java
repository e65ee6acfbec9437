/*
 * Connects a PriceDropAlertViewHolder to its name, price and photo views by id, and throws
 * IllegalStateException when a view is missing or of the wrong class. unbind drops its target
 * first, so a second call throws, and then nulls the three fields so the row's views are no longer
 * held.
 */
package com.jalrinex.shopee.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;

public class PriceDropAlertViewHolder_ViewBinding implements Unbinder {
  private PriceDropAlertViewHolder target;

  @UiThread
  public PriceDropAlertViewHolder_ViewBinding(PriceDropAlertViewHolder target, View source) {
    this.target = target;

    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
    target.productPhoto = Utils.findRequiredViewAsType(source, R.id.productPhoto, "field 'productPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceDropAlertViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.productPrice = null;
    target.productPhoto = null;
  }
}
