/*
 * Connects a ReviewShopFragment's view fields to the widgets of an inflated layout, and later
 * releases them. The constructor looks up fifteen widgets by id under the given root view and
 * stores each one, cast to the expected class, into the matching fragment field. unbind sets those
 * same fields back to null. The constructor must run before the fragment reads any of these
 * fields, and unbind may run only once per instance.
 */
package com.jalrinex.shopee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;

public class ReviewShopFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled; it is set to null by unbind, which is how a second unbind
   * is detected.
   */
  private ReviewShopFragment target;

  @UiThread
  public ReviewShopFragment_ViewBinding(ReviewShopFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the widget is
    // not of the given class, and the quoted string names the field in that message;
    // tvLastActiveTime and tvTimeCreate are expected to be Button widgets despite their prefix.
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.ivShop, "field 'ivShop'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvLastActiveTime = Utils.findRequiredViewAsType(source, R.id.tvLastActiveTime, "field 'tvLastActiveTime'", Button.class);
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btnLocation, "field 'btnLocation'", Button.class);
    target.btnFollowCount = Utils.findRequiredViewAsType(source, R.id.btnFollowCount, "field 'btnFollowCount'", Button.class);
    target.tvTimeCreate = Utils.findRequiredViewAsType(source, R.id.tvTimeCreate, "field 'tvTimeCreate'", Button.class);
    target.tvIndexShop = Utils.findRequiredViewAsType(source, R.id.tvIndexShop, "field 'tvIndexShop'", TextView.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tvProductCount, "field 'tvProductCount'", TextView.class);
    target.tvRatingCount = Utils.findRequiredViewAsType(source, R.id.tvRatingCount, "field 'tvRatingCount'", TextView.class);
    target.tvResponeChatCount = Utils.findRequiredViewAsType(source, R.id.tvResponeChatCount, "field 'tvResponeChatCount'", TextView.class);
    target.btnOpenShop = Utils.findRequiredViewAsType(source, R.id.btnOpenShop, "field 'btnOpenShop'", Button.class);
    target.recyclerViewShop = Utils.findRequiredViewAsType(source, R.id.recyclerViewShop, "field 'recyclerViewShop'", RecyclerView.class);
    target.chartShop = Utils.findRequiredViewAsType(source, R.id.chartShop, "field 'chartShop'", HorizontalBarChart.class);
    target.progressBarShop = Utils.findRequiredViewAsType(source, R.id.progressBarShop, "field 'progressBarShop'", ProgressBar.class);
    target.viewShop = Utils.findRequiredViewAsType(source, R.id.viewShop, "field 'viewShop'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewShopFragment target = this.target;
    // A second unbind fails here instead of silently repeating, since target was cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the released view hierarchy be garbage-collected while the
    // fragment instance itself lives on.
    target.ivShop = null;
    target.tvShopName = null;
    target.tvLastActiveTime = null;
    target.btnLocation = null;
    target.btnFollowCount = null;
    target.tvTimeCreate = null;
    target.tvIndexShop = null;
    target.tvProductCount = null;
    target.tvRatingCount = null;
    target.tvResponeChatCount = null;
    target.btnOpenShop = null;
    target.recyclerViewShop = null;
    target.chartShop = null;
    target.progressBarShop = null;
    target.viewShop = null;
  }
}
