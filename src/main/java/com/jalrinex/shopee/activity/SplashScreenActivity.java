/*
 * Launcher screen that hands its config request to SpashActivityPresenterImpl and waits for one of
 * the two view callbacks. Both callbacks lead to openMain, so the config result never changes
 * where the app goes next.
 */
package com.jalrinex.shopee.activity;

import android.content.Intent;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.base.BaseActivity;
import com.jalrinex.shopee.presenterimpl.SpashActivityPresenterImpl;
import com.jalrinex.shopee.view.SpashActivityView;

/**
 * Launcher screen: asks for the app config, then opens MainActivity whether the request succeeded
 * or not.
 */
public class SplashScreenActivity extends BaseActivity implements SpashActivityView {
    private SpashActivityPresenterImpl presenter;

    @Override
    public int initLayout() {
        return R.layout.activity_splash_screen;
    }

    @Override
    public String initTag() {
        return "SplashScreenActivity";
    }

    @Override
    public void getExtraData() {
    }

    @Override
    public void createPresenter() {
        // The presenter receives this activity both as its context and as the view it reports back
        // to.
        presenter = new SpashActivityPresenterImpl(this, this);
    }

    @Override
    public void createAdapter() {
    }

    @Override
    public void loadData() {
        presenter.getAppConfig();
    }

    @Override
    public void getAppConfig(String data) {
        openMain();
    }

    @Override
    public void getError(String error) {
        openMain();
    }

    private void openMain() {
        // A callback that arrives after finish() has run does nothing, so each splash instance
        // starts MainActivity at most once.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash screen from the back stack, so pressing back in MainActivity
        // does not return here.
        finish();
    }
}
