/*
 * Callbacks that hand a configuration string, or an error text, to its view.
 */
package com.jalrinex.shopee.view;

public interface SpashActivityView {
    public void getAppConfig(String data);
    public void getError(String error);
}
