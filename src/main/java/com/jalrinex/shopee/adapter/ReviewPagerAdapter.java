package com.jalrinex.shopee.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalrinex.shopee.fragment.CompareFragment;
import com.jalrinex.shopee.fragment.PriceDropAlertFragment;
import com.jalrinex.shopee.fragment.ReviewPriceFragment;
import com.jalrinex.shopee.fragment.ReviewShopFragment;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.model.ParamsProduct;

/**
 * Pages for the review screen, in order: price, price drop alert, compare and shop.
 */
public class ReviewPagerAdapter extends FragmentStatePagerAdapter {
    int mNumberOfTabs;
    private String[] tabTitles = new String[]{};
    private ParamsProduct paramsProduct;
    private ItemDetail item;

    /**
     * tabCount sets how many pages are shown. Titles are read from tabTitles by the same
     * position, so the array needs at least tabCount entries.
     */
    public ReviewPagerAdapter(FragmentManager supportFragmentManager, int tabCount, String[] tabTitles, ParamsProduct paramsProduct, ItemDetail item){
        super(supportFragmentManager);
        this.mNumberOfTabs = tabCount;
        this.tabTitles = tabTitles;
        this.paramsProduct = paramsProduct;
        this.item = item;
    }

    @Override
    public Fragment getItem(int position) {
        // Each position maps to a fixed fragment, so reordering these cases also requires
        // reordering the titles in tabTitles.
        switch (position) {
            case 0:
                return ReviewPriceFragment.newInstance(paramsProduct, item);
            case 1:
                return PriceDropAlertFragment.newInstance(paramsProduct, item);
            case 2:
                return CompareFragment.newInstance(paramsProduct);
            case 3:
                return ReviewShopFragment.newInstance(paramsProduct);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumberOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
