/*
 * Connects a PriceDropAlertGridViewHolder to the name, price and photo views of its cell and
 * releases them again. The constructor finds each view by id in source and throws
 * IllegalStateException when one is missing or of the wrong class. unbind clears its target first,
 * so calling it twice throws, and then nulls the three fields.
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

public class PriceDropAlertGridViewHolder_ViewBinding implements Unbinder {
  private PriceDropAlertGridViewHolder target;

  @UiThread
  public PriceDropAlertGridViewHolder_ViewBinding(PriceDropAlertGridViewHolder target,
      View source) {
    this.target = target;

    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
    target.productPhoto = Utils.findRequiredViewAsType(source, R.id.productPhoto, "field 'productPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceDropAlertGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.productPrice = null;
    target.productPhoto = null;
  }
}
