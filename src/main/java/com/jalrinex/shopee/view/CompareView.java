/*
 * Callbacks through which a compare screen receives comparison data or an error text.
 */
package com.jalrinex.shopee.view;

import com.jalrinex.shopee.model.CompareData;

public interface CompareView {
    void getProduct(CompareData data);
    void getError(String error);

}
