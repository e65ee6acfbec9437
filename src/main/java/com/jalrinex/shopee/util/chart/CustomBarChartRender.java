/*
 * Bar renderer for the price chart, built on the charting library's BarChartRenderer; the
 * constructor only forwards its arguments, and setRadius stores a corner radius.
 */
package com.jalrinex.shopee.util.chart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer for the price history chart, with rounded bar corners.
 */
public class CustomBarChartRender extends BarChartRenderer {

    /**
     * Stays 0 until setRadius is called; the setter accepts any int.
     */
    private int mRadius;

    public CustomBarChartRender(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setRadius(int radius) {
        this.mRadius = radius;
    }
}
