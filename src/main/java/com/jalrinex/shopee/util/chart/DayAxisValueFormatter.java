package com.jalrinex.shopee.util.chart;

import com.jalrinex.shopee.util.Util;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Date label for an x value of the price chart. The x values are bar indices, and the chart's
 * x-axis formatter maps them to their "dd-MM" dates, so that one is used; without it the value is
 * read as a timestamp.
 */
public class DayAxisValueFormatter extends ValueFormatter {

    private final BarChart chart;

    public DayAxisValueFormatter(BarChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        ValueFormatter axisFormatter = chart.getXAxis().getValueFormatter();
        if (axisFormatter != null && !(axisFormatter instanceof DayAxisValueFormatter)) {
            return axisFormatter.getFormattedValue(value);
        }
        return Util.convertMilisecondsToDate(String.valueOf((long) value), "dd-MM");
    }
}
