/*
 * Binds HomeFragment's five view fields from the inflated layout and sends taps on the shopping
 * button to onShopping through ButterKnife's debouncing listener. viewTitleBoxFlashSale is looked
 * up as a plain View; the other four are looked up with a type check that throws when the id is
 * missing or the view has another type. unbind clears the fields and the button's listener, and it
 * works only once; a later call throws.
 */
package com.jalrinex.shopee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the shopping button so that unbind can remove its listener after the fragment's fields
   * are cleared.
   */
  private View view7f090060;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
    target.viewBeeSearching = Utils.findRequiredViewAsType(source, R.id.viewBeeSearching, "field 'viewBeeSearching'", RelativeLayout.class);
    target.layoutTitleBoxFlashSale = Utils.findRequiredViewAsType(source, R.id.layoutTitleBoxFlashSale, "field 'layoutTitleBoxFlashSale'", RelativeLayout.class);
    target.viewTitleBoxFlashSale = Utils.findRequiredView(source, R.id.viewTitleBoxFlashSale, "field 'viewTitleBoxFlashSale'");
    view = Utils.findRequiredView(source, R.id.btnShopping, "method 'onShopping'");
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShopping();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind; the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutError = null;
    target.viewBeeSearching = null;
    target.layoutTitleBoxFlashSale = null;
    target.viewTitleBoxFlashSale = null;

    // Removing the listener drops the button's reference to the fragment, which the anonymous
    // listener holds.
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
  }
}
