/*
 * Binds LoginActivity's views: it looks up the policy text view and stores it in tvPolicyAndTerm,
 * and sends clicks on the back, Facebook and Google buttons to onBack, onLoginFacebook and
 * onLoginGoogle. unbind clears the field and the three listeners, and it throws if called a second
 * time.
 */
package com.jalrinex.shopee.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrinex.assistance.shopee.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnBackView;

  private View btnLoginFacebookView;

  private View btnLoginGoogleView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is searched, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvPolicyAndTerm = Utils.findRequiredViewAsType(source, R.id.tvPolicyAndTerm, "field 'tvPolicyAndTerm'", TextView.class);
    // The back button has no field in the activity, so the view is kept only here so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBackView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap doesn't start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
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
    LoginActivity target = this.target;
    // target is cleared first, so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPolicyAndTerm = null;

    // Removing the listeners keeps the button views from holding the activity through the
    // anonymous classes.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnLoginFacebookView.setOnClickListener(null);
    btnLoginFacebookView = null;
    btnLoginGoogleView.setOnClickListener(null);
    btnLoginGoogleView = null;
  }
}
