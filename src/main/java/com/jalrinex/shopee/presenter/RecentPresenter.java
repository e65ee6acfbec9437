/*
 * Declares one request keyed by an item id and a shop id.
 */
package com.jalrinex.shopee.presenter;

public interface RecentPresenter {
    void getItemDetail(String itemId, String shopId);
}
