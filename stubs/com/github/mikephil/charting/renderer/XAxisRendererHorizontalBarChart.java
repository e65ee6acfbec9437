// Stand-in for MPAndroidChart's XAxisRendererHorizontalBarChart: an x-axis renderer that also keeps its chart.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws no axis line or labels, unlike the library's renderer.
 */
public class XAxisRendererHorizontalBarChart extends XAxisRenderer {

    protected final BarChart mChart;

    public XAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans);
        mChart = chart;
    }
}
