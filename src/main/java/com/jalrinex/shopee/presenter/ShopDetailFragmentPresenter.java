/*
 * Declares one call that loads a shop's details by its shop id.
 */
package com.jalrinex.shopee.presenter;

public interface ShopDetailFragmentPresenter {
    void getShopDetail(String shopId);
}
