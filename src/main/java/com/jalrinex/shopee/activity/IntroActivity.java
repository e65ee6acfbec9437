/*
 * Greets the user and shows either the login or the logout button, according to the stored login
 * state, which is read again on each resume. Logging out asks for confirmation and shows the
 * progress dialog built in loadData, then calls APIRequests.logout. On success it clears the
 * stored token and profile, posts a "LogoutSuccess" event on the EventBus and redraws the views.
 * onLogout uses the progress dialog, so loadData must have run before it.
 */
package com.jalrinex.shopee.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.base.BaseActivity;
import com.jalrinex.shopee.commons.UserCommon;
import com.jalrinex.shopee.model.UserInfo;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.util.JalrinexPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

/**
 * Intro screen: greets the user and offers login (the login screen picks the provider) or logout.
 * Views and clicks are bound by IntroActivity_ViewBinding.
 */
public class IntroActivity extends BaseActivity {
    TextView tvWelcome;
    Button btnLogin;
    Button btnLogout;
    private ProgressDialog progressDialog;

    @Override
    public int initLayout() {
        return R.layout.activity_intro;
    }

    @Override
    public String initTag() {
        return "IntroActivity";
    }

    @Override
    public void getExtraData() {
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public void createAdapter() {
    }

    @Override
    public void loadData() {
        // The dialog is non-cancelable so it stays up while the logout request runs; each result
        // branch dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Đang đăng xuất...");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up a login made on the login screen once the user comes back
        // here.
        refreshViews();
    }

    private void refreshViews() {
        if (UserCommon.isLogged(this)) {
            UserInfo user = JalrinexPreferences.getInstance().init(this).getUserInfo();
            tvWelcome.setText("Xin chào " + user.getFirst_name() + " " + user.getLast_name() + "!");
            btnLogin.setVisibility(View.GONE);
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            tvWelcome.setText("Chào mừng bạn đến với " + getString(R.string.app_name));
            btnLogin.setVisibility(View.VISIBLE);
            btnLogout.setVisibility(View.GONE);
        }
    }

    void onLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    void onLoginFacebook() {
        onLogin();
    }

    void onLoginGoogle() {
        onLogin();
    }

    void onLogout() {
        // One listener serves both buttons. Only the positive button logs out; the negative one
        // just lets the dialog close.
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                progressDialog.show();
                logout();
            }
        };
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("Bạn có muốn đăng xuất không?")
                .setPositiveButton("Có", listener)
                .setNegativeButton("Không", listener)
                .show();
    }

    private void logout() {
        APIRequests.logout(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgCode -> {
                    LogUtils.d("logout_success" + msgCode);
                    progressDialog.dismiss();
                    JalrinexPreferences preferences = JalrinexPreferences.getInstance().init(this);
                    // The token is cleared only if one is stored, and clearing it removes the
                    // stored profile as well.
                    if (!preferences.getUserToken().isEmpty()) {
                        preferences.clearUserToken();
                    }
                    // The event is posted with the tag "LogoutSuccess" and the value true, and
                    // subscribers registered on that tag receive it.
                    EventBus.getDefault().post(true, "LogoutSuccess");
                    refreshViews();
                }, error -> {
                    error.printStackTrace();
                    progressDialog.dismiss();
                    // On failure the stored token and profile are kept, so refreshViews is not
                    // called and the logged-in state stays on screen.
                    Toast.makeText(this, "Đã có lỗi xảy ra", Toast.LENGTH_LONG).show();
                });
    }
}
