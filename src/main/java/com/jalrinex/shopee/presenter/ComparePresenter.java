/*
 * Declares one call that starts a comparison search from a product URL and its shown details.
 */
package com.jalrinex.shopee.presenter;

public interface ComparePresenter {
    void searchByUrl(String url, String name, String price, String thumb);
}
