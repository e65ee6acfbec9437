/*
 * Connects a SettingFragment's fields to widgets in its inflated layout and routes clicks on six
 * of those widgets to the fragment's handler methods. The constructor looks up each widget by id,
 * then casts and stores the twelve field widgets. It keeps the six clickable views in its own
 * fields so that unbind can detach their listeners later. unbind nulls the fragment's fields and
 * removes the click listeners, and it may be called only once.
 */
package com.jalrinex.shopee.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * The six clickable views are held here because tvAbout, tvPolicy and tvHelp have no field in
   * the fragment, and unbind needs every one of them to clear its listener.
   */
  private View loginView;
  private View logoutView;
  private View testPushView;
  private View aboutView;
  private View policyView;
  private View helpView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that is a click target, whether or not it is also
    // stored in a field.
    View view;
    target.switchSetting1 = Utils.findRequiredViewAsType(source, R.id.switchSetting1, "field 'switchSetting1'", SwitchCompat.class);
    target.switchSetting2 = Utils.findRequiredViewAsType(source, R.id.switchSetting2, "field 'switchSetting2'", SwitchCompat.class);
    target.switchSetting3 = Utils.findRequiredViewAsType(source, R.id.switchSetting3, "field 'switchSetting3'", SwitchCompat.class);
    target.switchSetting4 = Utils.findRequiredViewAsType(source, R.id.switchSetting4, "field 'switchSetting4'", SwitchCompat.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvLoginSub = Utils.findRequiredViewAsType(source, R.id.tvLoginSub, "field 'tvLoginSub'", TextView.class);
    // For views with a handler, the lookup and the cast are separate steps, so the same View can
    // be stored in the fragment field and also given a listener. The description names both the
    // field and the method for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLogin'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    loginView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous debounced click is
    // still being handled, so a double tap does not start LoginActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    target.viewInfo = Utils.findRequiredViewAsType(source, R.id.viewInfo, "field 'viewInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClickLogout'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTestPush, "field 'tvTestPush' and method 'onClickTestPush'");
    target.tvTestPush = Utils.castView(view, R.id.tvTestPush, "field 'tvTestPush'", TextView.class);
    testPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTestPush();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAbout, "method 'onClickAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPolicy, "method 'onClickPolicy'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "method 'onClickHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchSetting1 = null;
    target.switchSetting2 = null;
    target.switchSetting3 = null;
    target.switchSetting4 = null;
    target.tvLogin = null;
    target.tvLoginSub = null;
    target.btnLogin = null;
    target.viewInfo = null;
    target.tvName = null;
    target.tvEmail = null;
    target.tvLogout = null;
    target.tvTestPush = null;

    // Removing the listeners drops their references to the fragment, so the views no longer call
    // handlers on an unbound fragment.
    loginView.setOnClickListener(null);
    loginView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    testPushView.setOnClickListener(null);
    testPushView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
