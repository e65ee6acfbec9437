/*
 * Declares one call, with no arguments, that fetches the app configuration.
 */
package com.jalrinex.shopee.presenter;

public interface SplashActivityPresenter {
    void getAppConfig();
}
