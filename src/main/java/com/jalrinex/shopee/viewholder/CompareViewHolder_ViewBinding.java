/*
 * Binding class that sets each of CompareViewHolder's five annotated view fields by resource ID in
 * its constructor, and sets them back to null in unbind.
 */
package com.jalrinex.shopee.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompareViewHolder_ViewBinding implements Unbinder {
  private CompareViewHolder target;

  @UiThread
  public CompareViewHolder_ViewBinding(CompareViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the layout or the view has another
    // type. The quoted field name appears in that error message.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.ivShop, "field 'ivShop'", CircleImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.btnShopee = Utils.findRequiredViewAsType(source, R.id.btnShopee, "field 'btnShopee'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareViewHolder target = this.target;
    // unbind may run only once. The target is cleared before the fields, so a second call fails
    // here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvShopName = null;
    target.ivShop = null;
    target.tvPrice = null;
    target.btnShopee = null;
  }
}
