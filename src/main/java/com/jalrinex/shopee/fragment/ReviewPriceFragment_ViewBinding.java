/*
 * Connects a ReviewPriceFragment to the views of its inflated layout: the constructor finds each
 * view by id, assigns it to the matching fragment field, and wires both buy buttons to the
 * fragment's click methods. unbind reverses this by nulling every bound field and removing both
 * click listeners, and it may be called only once per binding.
 */
package com.jalrinex.shopee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;
import com.github.mikephil.charting.charts.BarChart;

public class ReviewPriceFragment_ViewBinding implements Unbinder {
  private ReviewPriceFragment target;

  /**
   * The two button views are kept here so unbind can still remove their click listeners after the
   * fragment's own fields are nulled.
   */
  private View btnShopee2Click;

  private View btnShopee3Click;

  @UiThread
  public ReviewPriceFragment_ViewBinding(final ReviewPriceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and the description string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewProductHistory = Utils.findRequiredViewAsType(source, R.id.viewProductHistory, "field 'viewProductHistory'", NestedScrollView.class);
    target.progressBarHistory = Utils.findRequiredViewAsType(source, R.id.progressBarHistory, "field 'progressBarHistory'", ProgressBar.class);
    target.viewReview = Utils.findRequiredViewAsType(source, R.id.viewReview, "field 'viewReview'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnShopee2, "field 'btnShopee2' and method 'onClickShopee2'");
    target.btnShopee2 = Utils.castView(view, R.id.btnShopee2, "field 'btnShopee2'", Button.class);
    btnShopee2Click = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so one rapid
    // double tap calls onClickShopee2 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShopee2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShopee3, "field 'btnShopee3' and method 'onClickShopee3'");
    target.btnShopee3 = Utils.castView(view, R.id.btnShopee3, "field 'btnShopee3'", Button.class);
    btnShopee3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShopee3();
      }
    });
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", BarChart.class);
    target.tvPriceMax = Utils.findRequiredViewAsType(source, R.id.tvPriceMax, "field 'tvPriceMax'", TextView.class);
    target.tvPriceMin = Utils.findRequiredViewAsType(source, R.id.tvPriceMin, "field 'tvPriceMin'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tvCurrentPrice, "field 'tvCurrentPrice'", TextView.class);
    target.viewChart = Utils.findRequiredViewAsType(source, R.id.viewChart, "field 'viewChart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewPriceFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop the destroyed view hierarchy instead of holding on
    // to it.
    target.recyclerView = null;
    target.viewProductHistory = null;
    target.progressBarHistory = null;
    target.viewReview = null;
    target.btnShopee2 = null;
    target.btnShopee3 = null;
    target.chart = null;
    target.tvPriceMax = null;
    target.tvPriceMin = null;
    target.tvOldPrice = null;
    target.tvCurrentPrice = null;
    target.viewChart = null;

    btnShopee2Click.setOnClickListener(null);
    btnShopee2Click = null;
    btnShopee3Click.setOnClickListener(null);
    btnShopee3Click = null;
  }
}
