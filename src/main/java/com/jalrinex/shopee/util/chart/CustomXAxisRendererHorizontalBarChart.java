/*
 * Builds the shop chart's x-axis renderer on the library's horizontal bar version and can switch
 * its label paint to left alignment when it is created.
 */
package com.jalrinex.shopee.util.chart;

import android.graphics.Paint;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X-axis renderer of the shop chart. With alignLeft the bar labels are drawn left-aligned.
 */
public class CustomXAxisRendererHorizontalBarChart extends XAxisRendererHorizontalBarChart {

    public CustomXAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart, boolean alignLeft) {
        super(viewPortHandler, xAxis, trans, chart);
        // The paint is changed once, after super has created it, so every label drawn later is
        // left-aligned; without the flag the inherited alignment stays.
        if (alignLeft) {
            mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
        }
    }
}
