/*
 * Sets up an MPAndroidChart horizontal bar chart that shows six shop metrics as rounded bars, with
 * each rank and color taken from ReviewShopText. show first applies the chart, renderer and axis
 * settings. It then builds a marker from six ShopRank objects, then the bar entries and their
 * colors, and finally sets the data and redraws. The six metric keys appear in the same order in
 * the rank list, the entries and the color list, so index i means the same metric in all three.
 */
package com.jalrinex.shopee.helper.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.helper.review.ReviewShopText;
import com.jalrinex.shopee.model.ShopRank;
import com.jalrinex.shopee.util.chart.CustomXAxisRendererHorizontalBarChart;
import com.jalrinex.shopee.util.chart.RoundedHorizontalBarChartRenderer;
import com.jalrinex.shopee.util.chart.ShopMarkerView;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChartReviewShop {

    public static void show(final Context mContext, HorizontalBarChart mChart, ReviewShopText textHelper, JSONObject shopDetail){
        // The empty description text and the disabled legend leave only bars and axis labels, and
        // pinch and double-tap zoom are turned off.
        mChart.setDrawBarShadow(false);
        Description d = new Description();
        d.setText("");
        mChart.setDescription(d);
        mChart.getLegend().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawValueAboveBar(false);
        mChart.setDoubleTapToZoomEnabled(false);

        // Left-aligns the x-axis label text; on a horizontal bar chart these labels sit beside the
        // bars.
        mChart.getRendererXAxis().getPaintAxisLabels().setTextAlign(Paint.Align.LEFT);

        mChart.setFitBars(true);
        XAxis xl = mChart.getXAxis();
        xl.setDrawGridLines(false);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setEnabled(true);
        xl.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
        xl.setDrawAxisLine(false);
        xl.setCenterAxisLabels(false);
        // Replaces the default renderer with one that draws rounded bars, with radius 20.
        RoundedHorizontalBarChartRenderer chartRenderer = new RoundedHorizontalBarChartRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler());
        chartRenderer.setmRadius(20);
        mChart.setRenderer(chartRenderer);
        //custom element xAxis
        CustomXAxisRendererHorizontalBarChart customRender = new CustomXAxisRendererHorizontalBarChart(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT), mChart, true);

        mChart.setXAxisRenderer(customRender);

        final YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);
        // The value axis is fixed at 0 to 5 whatever the data holds. It is hidden, and so is the
        // right axis, so only the bar length and the in-bar value show the rank.
        leftAxis.setAxisMaxValue(5);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.parseColor("#FFFFFF"));

        YAxis yAxisRight = mChart.getAxisRight();
        yAxisRight.setEnabled(false);

        // Six labels, one for each metric bar at x 0 to 5.
        xl.setLabelCount(6);

        // set Highlight
        final ArrayList<ShopRank> data = new ArrayList<>();
        // The ranks are built in the same key order as the entries below, so the marker receives
        // its data in bar order.
        data.add(textHelper.createRank(shopDetail, "ctime"));
        data.add(textHelper.createRank(shopDetail, "rating_star"));
        data.add(textHelper.createRank(shopDetail, "preparation_time"));
        data.add(textHelper.createRank(shopDetail, "response_time"));
        data.add(textHelper.createRank(shopDetail, "response_rate"));
        data.add(textHelper.createRank(shopDetail, "cancellation_rate"));
        ShopMarkerView markerView = new ShopMarkerView(mContext, data);
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);

        //Set label x value
        final String[] labelValue = mContext.getResources().getStringArray(R.array.shop_label);
        xl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is the bar index cast to int, so shop_label must hold at least six
                // entries for bars 0 to 5.
                return labelValue[(int) value];
            }
        });

        // data set
        ArrayList<BarEntry> yVals = new ArrayList<>();
        // The x positions 0 to 5 give one bar per metric. getRank must not return null, because
        // floatValue is called on its result directly.
        yVals.add(new BarEntry(0f, textHelper.getRank(shopDetail,"ctime").floatValue()));
        yVals.add(new BarEntry(1f, textHelper.getRank(shopDetail,"rating_star").floatValue()));
        yVals.add(new BarEntry(2f, textHelper.getRank(shopDetail,"preparation_time").floatValue()));
        yVals.add(new BarEntry(3f, textHelper.getRank(shopDetail,"response_time").floatValue()));
        yVals.add(new BarEntry(4f, textHelper.getRank(shopDetail,"response_rate").floatValue()));
        yVals.add(new BarEntry(5f, textHelper.getRank(shopDetail, "cancellation_rate").floatValue()));

        BarDataSet set1 = new BarDataSet(yVals, null);
        // setColors takes colors in entry order, so bar i gets the color for metric i. Each
        // getColorLabel string must parse with Color.parseColor, or that call throws
        // IllegalArgumentException.
        set1.setColors(
                Color.parseColor(textHelper.getColorLabel(shopDetail, "ctime")),
                Color.parseColor(textHelper.getColorLabel(shopDetail, "rating_star")),
                Color.parseColor(textHelper.getColorLabel(shopDetail, "preparation_time")),
                Color.parseColor(textHelper.getColorLabel(shopDetail, "response_time")),
                Color.parseColor(textHelper.getColorLabel(shopDetail, "response_rate")),
                Color.parseColor(textHelper.getColorLabel(shopDetail,"cancellation_rate"))
        );
        set1.setHighLightColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // %.1f follows the default locale, which may use a comma as the decimal separator.
                // The replace turns, for example, 4,6 into 4.6, so values read with a dot.
                String result = String.format("%.1f", value);
                return result.replace(",", ".");
            }
        });
        set1.setValueTextColor(Color.parseColor("#FFFFFF"));
        set1.setValueTextSize(12);
        set1.setBarShadowColor(Color.argb(40, 150, 150, 150));

        BarData data2 = new BarData(set1);
        // A bar width of 0.9 within the 1.0 x spacing leaves a small gap between bars. Values are
        // drawn inside the bars in white at size 12.
        data2.setBarWidth(0.9f);
        data2.setDrawValues(true);
        mChart.setData(data2);
        mChart.invalidate();
    }
}
