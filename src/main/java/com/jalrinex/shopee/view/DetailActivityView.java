/*
 * Callbacks that hand one loaded ItemDetail, or an error text, to its view.
 */
package com.jalrinex.shopee.view;

import com.jalrinex.shopee.model.ItemDetail;

public interface DetailActivityView {
    void getItemDetail(ItemDetail data);
    void getError(String error);
}
