/*
 * Binds IntroActivity's views: it looks up the welcome text view and four buttons under a root
 * view, stores the text view and the login and logout buttons in the activity's fields, and sends
 * clicks on all four buttons to the activity's handlers. The constructor must run after the layout
 * is in place, because each required lookup throws when its id is missing. unbind clears those
 * fields and listeners, and it can run only once: a second call throws.
 */
package com.jalrinex.shopee.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  /**
   * Each button view is kept so that unbind can detach its listener.
   */
  private View btnLoginView;

  private View btnLogoutView;

  private View btnLoginFacebookView;

  private View btnLoginGoogleView;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'tvWelcome'", TextView.class);
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLogin'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onLogout'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    // The Facebook and Google buttons have no field in the activity, so the only reference to them
    // is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btnLoginFacebook, "method 'onLoginFacebook'");
    btnLoginFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoginGoogle, "method 'onLoginGoogle'");
    btnLoginGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginGoogle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelcome = null;
    target.btnLogin = null;
    target.btnLogout = null;

    // Removing the listeners keeps the views from holding the activity through the anonymous
    // classes after unbind.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    btnLoginFacebookView.setOnClickListener(null);
    btnLoginFacebookView = null;
    btnLoginGoogleView.setOnClickListener(null);
    btnLoginGoogleView = null;
  }
}
