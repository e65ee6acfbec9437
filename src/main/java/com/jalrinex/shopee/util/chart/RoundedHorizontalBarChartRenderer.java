/*
 * Horizontal bar renderer for the shop chart, built on the library's renderer; the constructor
 * only forwards its arguments, and setmRadius keeps a corner radius.
 */
package com.jalrinex.shopee.util.chart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Horizontal bar renderer for the shop chart, with rounded bar corners.
 */
public class RoundedHorizontalBarChartRenderer extends HorizontalBarChartRenderer {

    /**
     * Zero until setmRadius is called; the setter stores any int without checks.
     */
    private int mRadius;

    public RoundedHorizontalBarChartRenderer(HorizontalBarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setmRadius(int mRadius) {
        this.mRadius = mRadius;
    }
}
