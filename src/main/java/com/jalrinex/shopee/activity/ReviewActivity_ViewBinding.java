/*
 * Binds ReviewActivity's fields to the views of its layout and wires two buttons to the activity's
 * handler methods, in the form ButterKnife's Unbinder expects. The constructor looks up each
 * required view by id, casts it and assigns it to the matching activity field. For btnShopee and
 * btnSearch it also attaches a click listener that calls onClickShopee or onSearch. unbind
 * reverses this: it nulls every field the constructor set, detaches both listeners, and works only
 * once per binding. The binding has to be made after the activity's layout is in place, because
 * every lookup reads the live view tree.
 */
package com.jalrinex.shopee.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;

/**
 * Holds the activity only between construction and unbind; a null target is how unbind recognises
 * a binding that was already cleared.
 */
public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  /**
   * btnShopeeView and btnSearchView keep the two clickable views so unbind can remove their
   * listeners, each of which reaches the activity through the captured target.
   */
  private View btnShopeeView;

  private View btnSearchView;

  /**
   * Uses the window's decor view as the search root, so each id bound below must exist somewhere
   * in the activity's content.
   */
  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is missing under source or the
   * view is of another class, and the description string names the field in that message.
   */
  @UiThread
  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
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
    // The two clickable buttons are first found as plain Views so one reference serves both the
    // field cast and the listener; their description also names the handler method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.btnShopee, "field 'btnShopee' and method 'onClickShopee'");
    target.btnShopee = Utils.castView(view, R.id.btnShopee, "field 'btnShopee'", Button.class);
    btnShopeeView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a fast
    // double tap calls onClickShopee once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShopee();
      }
    });
    target.viewDiscount = Utils.findRequiredViewAsType(source, R.id.viewDiscount, "field 'viewDiscount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.viewBeeSearching = Utils.findRequiredViewAsType(source, R.id.viewBeeSearching, "field 'viewBeeSearching'", RelativeLayout.class);
    target.viewProduct = Utils.findRequiredViewAsType(source, R.id.viewProduct, "field 'viewProduct'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewActivity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referencing the activity; the local copy is
    // used for the nulling below.
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.mViewPager = null;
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
    target.btnShopee = null;
    target.viewDiscount = null;
    target.btnSearch = null;
    target.edtSearch = null;
    target.viewBeeSearching = null;
    target.viewProduct = null;

    // Removing the listeners drops the view-to-activity reference they hold, so the views no
    // longer keep the activity reachable.
    btnShopeeView.setOnClickListener(null);
    btnShopeeView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
