/*
 * Binds HistoryFragment's list, error layout and content container from the inflated layout, and
 * sends taps on the shopping button to onShopping. The tap goes through ButterKnife's debouncing
 * listener, which drops a repeat tap that comes too soon after one already handled. unbind sets
 * the fields to null and detaches the listener through the stored button reference.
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

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the button.
   */
  private View view7f090060;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    // Looked up as a required view, so a layout without this button fails here with a message
    // naming onShopping.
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
    HistoryFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutError = null;
    target.content = null;

    view7f090060.setOnClickListener(null);
    view7f090060 = null;
  }
}
