/*
 * Wires the main screen's views into the MainActivity fields and attaches click handlers,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id in the
 * source tree and fails if a view is missing or has the wrong type. It also keeps the three
 * clickable views so that unbind can detach their listeners. unbind clears every bound field and
 * listener and may run only once, because the target reference also serves as the "still bound"
 * flag.
 */
package com.jalrinex.shopee.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.widget.LockedViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private MainActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View aboutView;
  private View policyView;
  private View searchView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LockedViewPager.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    // The description string names both the field and the handler, so a failed lookup reports
    // both.
    view = Utils.findRequiredView(source, R.id.btnAbout, "field 'btnAbout' and method 'onClickAbout'");
    target.btnAbout = Utils.castView(view, R.id.btnAbout, "field 'btnAbout'", Button.class);
    aboutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // first one, so a quick double tap calls onClickAbout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPolicy, "field 'btnPolicy' and method 'onClickPolicy'");
    target.btnPolicy = Utils.castView(view, R.id.btnPolicy, "field 'btnPolicy'", Button.class);
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    // edtSearch gets no listener, so unbind has no stored view to clear for it.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Checked before anything is cleared, so a repeated call fails with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.bottomNavigation = null;
    target.drawer = null;
    target.navigationView = null;
    target.btnAbout = null;
    target.btnPolicy = null;
    target.btnSearch = null;
    target.edtSearch = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    aboutView.setOnClickListener(null);
    aboutView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
