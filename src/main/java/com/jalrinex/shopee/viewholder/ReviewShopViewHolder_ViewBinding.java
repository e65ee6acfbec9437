/*
 * Connects a ReviewShopViewHolder to its text and icon views by id, and throws
 * IllegalStateException if either view is missing or of the wrong class. unbind clears its own
 * target first, so a second call throws, and then nulls both fields.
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

public class ReviewShopViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the unbind check relies on this.
   */
  private ReviewShopViewHolder target;

  @UiThread
  public ReviewShopViewHolder_ViewBinding(ReviewShopViewHolder target, View source) {
    this.target = target;

    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tvReview, "field 'tvReview'", TextView.class);
    target.iconReview = Utils.findRequiredViewAsType(source, R.id.iconReview, "field 'iconReview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReview = null;
    target.iconReview = null;
  }
}
