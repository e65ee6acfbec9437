/*
 * Connects TabPriceDropAlert to its layout: the constructor looks up each required view by id,
 * casts it into the matching target field, and wires the login button to onLogin through a
 * debouncing click listener. unbind undoes all of this and can run only once.
 */
package com.jalrinex.shopee.commons.Review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;

public class TabPriceDropAlert_ViewBinding implements Unbinder {
  private TabPriceDropAlert target;

  /**
   * Kept so unbind can detach the click listener from the login button.
   */
  private View btnLoginView;

  @UiThread
  public TabPriceDropAlert_ViewBinding(TabPriceDropAlert target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the given field description if the view is missing or of another
    // type.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.PriceAlert_Spinner, "field 'spinner'", Spinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.PriceAlert_RecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.PriceAlert_BtnUpdate, "field 'btnUpdate'", Button.class);
    target.switchSubscribe = Utils.findRequiredViewAsType(source, R.id.PriceAlert_SwitchSubscribe, "field 'switchSubscribe'", SwitchCompat.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.PriceAlert_EdtPrice, "field 'edtPrice'", EditText.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.PriceAlert_LayoutEmpty, "field 'layoutEmpty'", LinearLayout.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.PriceAlert_LayoutLogin, "field 'layoutLogin'", LinearLayout.class);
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
    TabPriceDropAlert target = this.target;
    // A second call finds the target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the target's view fields so the tab object no longer holds the layout's views.
    target.spinner = null;
    target.recyclerView = null;
    target.btnUpdate = null;
    target.switchSubscribe = null;
    target.edtPrice = null;
    target.layoutEmpty = null;
    target.layoutLogin = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
