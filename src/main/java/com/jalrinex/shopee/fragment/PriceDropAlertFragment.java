/*
 * Shows a price-drop alert tab for one product by handing the product parameters and item from the
 * fragment arguments to a TabPriceDropAlert. The helper is built once in onCreate and given the
 * inflated layout in onCreateView, so onCreate must run first, and each view created later reuses
 * that same helper.
 */
package com.jalrinex.shopee.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.base.BaseTabFragment;
import com.jalrinex.shopee.commons.Review.TabPriceDropAlert;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.model.ParamsProduct;

public class PriceDropAlertFragment extends BaseTabFragment {

    TabPriceDropAlert tabPriceDropAlert;

    /**
     * Both objects are stored under the keys onCreate reads back, so a fragment recreated by the
     * system gets the same values.
     */
    public static PriceDropAlertFragment newInstance(ParamsProduct paramsProduct, ItemDetail item) {
        PriceDropAlertFragment fragment = new PriceDropAlertFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("paramsProduct", paramsProduct);
        bundle.putParcelable("itemProduct", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabPriceDropAlert = new TabPriceDropAlert();
        // Requires arguments, as newInstance provides; if getArguments() returned null this line
        // would throw.
        tabPriceDropAlert.initCreate(getContext(), getArguments().getParcelable("paramsProduct"),
                getArguments().getParcelable("itemProduct"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParent = inflater.inflate(R.layout.fragment_price_drop_alert, container, false);
        tabPriceDropAlert.initCreateView(mParent);

        return mParent;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initVariables() {

    }

}
