/*
 * Binds a BaseHeadView to the views inside a given root view. The constructor looks up each id,
 * checks the view's class, and stores it in the matching target field. It also routes clicks on
 * btnViewAll and btnViewAll2 to target.onViewAll and target.onViewAll2. The fields cover a product
 * view, a review view, shop details, a price history chart, a shop chart and a compare list, with
 * progress bars and error layouts. unbind undoes all of this exactly once: it clears every field
 * and removes both listeners.
 */
package com.jalrinex.shopee.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;

public class BaseHeadView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind is detected.
   */
  private BaseHeadView target;

  /**
   * Kept apart from target.btnViewAll because unbind clears the target fields before it removes
   * the click listeners, and it still needs the views then.
   */
  private View btnViewAllView;

  private View btnViewAll2View;

  /**
   * Must run on the main thread. source is the root that holds every id below, and target's fields
   * are filled in place.
   */
  @UiThread
  public BaseHeadView_ViewBinding(BaseHeadView target, View source) {
    this.target = target;

    // Reused for the two clickable buttons, which need both the uncast View for the listener and a
    // cast Button field.
    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing from source
    // or the view is of another class. A layout change that drops or retypes any of these ids
    // therefore fails at binding time rather than leaving a null field.
    target.viewBeeSearching = Utils.findRequiredViewAsType(source, R.id.viewBeeSearching, "field 'viewBeeSearching'", RelativeLayout.class);
    target.viewProduct = Utils.findRequiredViewAsType(source, R.id.viewProduct, "field 'viewProduct'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewReview = Utils.findRequiredViewAsType(source, R.id.viewReview, "field 'viewReview'", LinearLayout.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.viewMain, "field 'viewMain'", RelativeLayout.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceBeforeDiscount = Utils.findRequiredViewAsType(source, R.id.tvPriceBeforeDiscount, "field 'tvPriceBeforeDiscount'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tvSold, "field 'tvSold'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btnLike, "field 'btnLike'", Button.class);
    target.btnShopee = Utils.findRequiredViewAsType(source, R.id.btnShopee, "field 'btnShopee'", Button.class);
    target.btnShopee2 = Utils.findRequiredViewAsType(source, R.id.btnShopee2, "field 'btnShopee2'", Button.class);
    target.btnShopee3 = Utils.findRequiredViewAsType(source, R.id.btnShopee3, "field 'btnShopee3'", Button.class);
    target.btnBackProduct = Utils.findRequiredViewAsType(source, R.id.btnBackProduct, "field 'btnBackProduct'", Button.class);
    target.viewDiscount = Utils.findRequiredViewAsType(source, R.id.viewDiscount, "field 'viewDiscount'", LinearLayout.class);
    target.tabViewHistory = Utils.findRequiredViewAsType(source, R.id.tabViewHistory, "field 'tabViewHistory'", LinearLayout.class);
    target.tabViewPriceAlert = Utils.findRequiredViewAsType(source, R.id.tabViewPriceAlert, "field 'tabViewPriceAlert'", LinearLayout.class);
    target.tabViewShop = Utils.findRequiredViewAsType(source, R.id.tabViewShop, "field 'tabViewShop'", LinearLayout.class);
    target.tabViewCompare = Utils.findRequiredViewAsType(source, R.id.tabViewCompare, "field 'tabViewCompare'", LinearLayout.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.ivShop, "field 'ivShop'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    // tvLastActiveTime and, further down, tvTimeCreate are looked up as Button, so despite the tv
    // prefix the layout must put a Button at these ids.
    target.tvLastActiveTime = Utils.findRequiredViewAsType(source, R.id.tvLastActiveTime, "field 'tvLastActiveTime'", Button.class);
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btnLocation, "field 'btnLocation'", Button.class);
    target.btnFollowCount = Utils.findRequiredViewAsType(source, R.id.btnFollowCount, "field 'btnFollowCount'", Button.class);
    target.tvTimeCreate = Utils.findRequiredViewAsType(source, R.id.tvTimeCreate, "field 'tvTimeCreate'", Button.class);
    target.tvIndexShop = Utils.findRequiredViewAsType(source, R.id.tvIndexShop, "field 'tvIndexShop'", TextView.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tvProductCount, "field 'tvProductCount'", TextView.class);
    target.tvRatingCount = Utils.findRequiredViewAsType(source, R.id.tvRatingCount, "field 'tvRatingCount'", TextView.class);
    target.tvResponeChatCount = Utils.findRequiredViewAsType(source, R.id.tvResponeChatCount, "field 'tvResponeChatCount'", TextView.class);
    target.btnOpenShop = Utils.findRequiredViewAsType(source, R.id.btnOpenShop, "field 'btnOpenShop'", Button.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The chart field is bound to the id chart1, not chart; renaming either the id or the field
    // needs the other changed to match.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", BarChart.class);
    target.tvPriceMax = Utils.findRequiredViewAsType(source, R.id.tvPriceMax, "field 'tvPriceMax'", TextView.class);
    target.tvPriceMin = Utils.findRequiredViewAsType(source, R.id.tvPriceMin, "field 'tvPriceMin'", TextView.class);
    target.viewChart = Utils.findRequiredViewAsType(source, R.id.viewChart, "field 'viewChart'", LinearLayout.class);
    target.viewProductHistory = Utils.findRequiredViewAsType(source, R.id.viewProductHistory, "field 'viewProductHistory'", LinearLayout.class);
    target.progressBarHistory = Utils.findRequiredViewAsType(source, R.id.progressBarHistory, "field 'progressBarHistory'", ProgressBar.class);
    target.recyclerViewShop = Utils.findRequiredViewAsType(source, R.id.recyclerViewShop, "field 'recyclerViewShop'", RecyclerView.class);
    target.chartShop = Utils.findRequiredViewAsType(source, R.id.chartShop, "field 'chartShop'", HorizontalBarChart.class);
    target.progressBarShop = Utils.findRequiredViewAsType(source, R.id.progressBarShop, "field 'progressBarShop'", ProgressBar.class);
    target.viewShop = Utils.findRequiredViewAsType(source, R.id.viewShop, "field 'viewShop'", LinearLayout.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tvCurrentPrice, "field 'tvCurrentPrice'", TextView.class);
    target.recyclerViewCompare = Utils.findRequiredViewAsType(source, R.id.recyclerViewCompare, "field 'recyclerViewCompare'", RecyclerView.class);
    target.progressBarCompare = Utils.findRequiredViewAsType(source, R.id.progressBarCompare, "field 'progressBarCompare'", ProgressBar.class);
    target.layoutErrorCompare = Utils.findRequiredViewAsType(source, R.id.layoutErrorCompare, "field 'layoutErrorCompare'", LinearLayout.class);
    target.layoutErrorCompareShopee = Utils.findRequiredViewAsType(source, R.id.layoutErrorCompareShopee, "field 'layoutErrorCompareShopee'", LinearLayout.class);
    // findRequiredView followed by castView keeps the uncast View for the listener. The message
    // names both the field and the onViewAll method, so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.btnViewAll, "field 'btnViewAll' and method 'onViewAll'");
    target.btnViewAll = Utils.castView(view, R.id.btnViewAll, "field 'btnViewAll'", Button.class);
    btnViewAllView = view;
    // The debouncing listener ignores a click that arrives before an earlier one has finished
    // being handled, so a fast double tap calls onViewAll once. The anonymous listener holds a
    // reference to target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAll();
      }
    });
    // Same pattern as btnViewAll, with clicks routed to onViewAll2.
    view = Utils.findRequiredView(source, R.id.btnViewAll2, "field 'btnViewAll2' and method 'onViewAll2'");
    target.btnViewAll2 = Utils.castView(view, R.id.btnViewAll2, "field 'btnViewAll2'", Button.class);
    btnViewAll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAll2();
      }
    });
  }

  /**
   * Subclasses that override this must call through. It may run only once per binding; a second
   * call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind call fail fast with the exception
    // above.
    this.target = null;

    // Nulling every field drops the target's references to the view tree. Code in the target must
    // not touch these fields after unbind.
    target.viewBeeSearching = null;
    target.viewProduct = null;
    target.recyclerView = null;
    target.viewReview = null;
    target.viewMain = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvPriceBeforeDiscount = null;
    target.tvCurrency = null;
    target.tvSold = null;
    target.tvDiscount = null;
    target.tvCommentCount = null;
    target.tvDescription = null;
    target.tvStock = null;
    target.ratingBar = null;
    target.btnLike = null;
    target.btnShopee = null;
    target.btnShopee2 = null;
    target.btnShopee3 = null;
    target.btnBackProduct = null;
    target.viewDiscount = null;
    target.tabViewHistory = null;
    target.tabViewPriceAlert = null;
    target.tabViewShop = null;
    target.tabViewCompare = null;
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
    target.tabLayout = null;
    target.chart = null;
    target.tvPriceMax = null;
    target.tvPriceMin = null;
    target.viewChart = null;
    target.viewProductHistory = null;
    target.progressBarHistory = null;
    target.recyclerViewShop = null;
    target.chartShop = null;
    target.progressBarShop = null;
    target.viewShop = null;
    target.tvOldPrice = null;
    target.tvCurrentPrice = null;
    target.recyclerViewCompare = null;
    target.progressBarCompare = null;
    target.layoutErrorCompare = null;
    target.layoutErrorCompareShopee = null;
    target.btnViewAll = null;
    target.btnViewAll2 = null;

    // Removing the listeners breaks the link from views that may outlive this binding back to
    // target, which each listener captured in the constructor.
    btnViewAllView.setOnClickListener(null);
    btnViewAllView = null;
    btnViewAll2View.setOnClickListener(null);
    btnViewAll2View = null;
  }
}
