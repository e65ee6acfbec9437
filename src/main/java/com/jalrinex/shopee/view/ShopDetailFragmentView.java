/*
 * Callbacks that hand a loaded ShopDetail, or an error text, to its view.
 */
package com.jalrinex.shopee.view;

import com.jalrinex.shopee.model.ShopDetail;

public interface ShopDetailFragmentView {
    public void getShopDetail(ShopDetail data);
    public void getError(String error);
}
