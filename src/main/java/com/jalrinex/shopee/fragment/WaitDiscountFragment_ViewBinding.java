/*
 * Connects WaitDiscountFragment to its inflated layout. The constructor looks up four required
 * views, stores them in the fragment's fields and sends debounced clicks on the login button to
 * onLogin. unbind reverses all of this and may run only once.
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

public class WaitDiscountFragment_ViewBinding implements Unbinder {
  private WaitDiscountFragment target;

  private View btnLoginView;

  @UiThread
  public WaitDiscountFragment_ViewBinding(final WaitDiscountFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", LinearLayout.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    // The button is kept in its own field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onLogin'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitDiscountFragment target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutEmpty = null;
    target.layoutLogin = null;
    target.content = null;

    // Removing the listener drops the click handler's captured reference to the fragment.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
