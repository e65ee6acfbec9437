/*
 * Callbacks that hand an ItemRecommend result, or an error text, to its view.
 */
package com.jalrinex.shopee.view;

import com.jalrinex.shopee.model.ItemRecommend;

public interface RecentView {
    void getItemDetail(ItemRecommend data);
    void getError(String error);
}
