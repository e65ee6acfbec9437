/*
 * Binding class for FlashSaleBoxViewHolder. The constructor assigns the inner list and the wait
 * view, and wires the view-more label to onClickViewMoreFlashSale. unbind sets the fields to null
 * and removes that listener.
 */
package com.jalrinex.shopee.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;

public class FlashSaleBoxViewHolder_ViewBinding implements Unbinder {
  private FlashSaleBoxViewHolder target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View tvViewMoreFlashSale;

  @UiThread
  public FlashSaleBoxViewHolder_ViewBinding(final FlashSaleBoxViewHolder target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewWaitForDiscount = Utils.findRequiredViewAsType(source, R.id.viewWaitForDiscount, "field 'viewWaitForDiscount'", RelativeLayout.class);
    // Looked up by ID only to attach a listener; a missing view throws, naming the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.tvViewMoreFlashSale, "method 'onClickViewMoreFlashSale'");
    tvViewMoreFlashSale = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // quick double tap starts the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewMoreFlashSale();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSaleBoxViewHolder target = this.target;
    // A second unbind fails here, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewWaitForDiscount = null;

    tvViewMoreFlashSale.setOnClickListener(null);
    tvViewMoreFlashSale = null;
  }
}
