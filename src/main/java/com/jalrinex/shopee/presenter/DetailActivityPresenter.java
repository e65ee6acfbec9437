/*
 * Declares one call that loads an item's details by item id and shop id.
 */
package com.jalrinex.shopee.presenter;

public interface DetailActivityPresenter {
    void getItemDetail(String itemId, String shopId);
}
