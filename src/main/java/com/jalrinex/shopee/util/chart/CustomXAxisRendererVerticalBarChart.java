package com.jalrinex.shopee.util.chart;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * X-axis renderer of the price chart. labelColors holds the colour of the selected label, then
 * the normal one; selectedIndex -1 selects no label; style is the label type style ("normal").
 */
public class CustomXAxisRendererVerticalBarChart extends XAxisRenderer {

    private final List<Integer> labelColors;
    private final boolean bold;
    private final int selectedIndex;
    private final String style;

    public CustomXAxisRendererVerticalBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, List<Integer> labelColors, boolean bold, int selectedIndex, String style) {
        super(viewPortHandler, xAxis, trans);
        this.labelColors = labelColors;
        this.bold = bold;
        this.selectedIndex = selectedIndex;
        this.style = style;
    }
}
