package com.jalrinex.shopee.util.chart;

import com.jalrinex.shopee.util.Util;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Price axis labels: the whole price with '.' thousands separators and the suffix, e.g. "120.000 đ".
 */
public class MyValueFormatter extends ValueFormatter {

    private final String suffix;

    public MyValueFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return Util.priceFormat(Math.round(value)) + " " + suffix;
    }
}
