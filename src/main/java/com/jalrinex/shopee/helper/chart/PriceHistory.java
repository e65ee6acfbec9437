/*
 * Draws a product's price history as a scrollable vertical bar chart and fills in the highest,
 * lowest and current price labels. show parses the item_history JSON string into parallel price
 * and price_ts arrays, sets up the chart and axes, and builds one bar per price. When the chart
 * has no data yet, it also colors the latest lowest and highest bars, fills the labels, highlights
 * the latest lowest bar and scrolls to it. When the chart already holds a data set, only that
 * set's values are replaced, and the labels, colors and listener stay as they were. setMarkerView
 * is used both by the first setup and by the selection listener to swap in a new marker.
 */
package com.jalrinex.shopee.helper.chart;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.util.Util;
import com.jalrinex.shopee.util.chart.CustomBarChartRender;
import com.jalrinex.shopee.util.chart.CustomXAxisRendererVerticalBarChart;
import com.jalrinex.shopee.util.chart.DayAxisValueFormatter;
import com.jalrinex.shopee.util.chart.MyValueFormatter;
import com.jalrinex.shopee.util.chart.XYMarkerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceHistory {

    public static void show(final Context mContext, BarChart mChart, JSONObject productDetail, TextView maxPrice, TextView minPrice, TextView currentLabel, TextView currentPrice){
        try {
            // item_history is a JSON string inside productDetail and is parsed again here. A
            // missing key or bad JSON throws JSONException, which is caught at the end and leaves
            // the chart only partly configured.
            final JSONObject itemHistory = new JSONObject(productDetail.getString("item_history"));
            final JSONArray arrPrice = itemHistory.getJSONArray("price");
            final JSONArray arrPriceTimestamp = itemHistory.getJSONArray("price_ts");

            mChart.setDrawBarShadow(false);
            mChart.setDrawValueAboveBar(true);

            mChart.getDescription().setEnabled(false);

            // scaling can now only be done on x- and y-axis separately
            mChart.setPinchZoom(false);

            mChart.setDragEnabled(true);

            mChart.setDoubleTapToZoomEnabled(false);

            mChart.setDrawGridBackground(false);

            // Rounded bars with radius 20.
            CustomBarChartRender chartRenderer = new CustomBarChartRender(mChart, mChart.getAnimator(), mChart.getViewPortHandler());
            chartRenderer.setRadius(20);
            mChart.setRenderer(chartRenderer);

            List<Integer> labelColors = new ArrayList<>();
            labelColors.add(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
            labelColors.add(ContextCompat.getColor(mContext, R.color.colorBlack));
            CustomXAxisRendererVerticalBarChart customRender = new CustomXAxisRendererVerticalBarChart(mChart.getViewPortHandler(),
                    mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT), labelColors,false, -1, "normal");

            mChart.setXAxisRenderer(customRender);

            // This formatter only feeds the marker; the x-axis itself uses the label list built
            // below.
            ValueFormatter xAxisFormatter = new DayAxisValueFormatter(mChart);
            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Granularity 1, with one label per timestamp, keeps the labels on whole bar indexes.
            xAxis.setGranularity(1);
            xAxis.setLabelCount(arrPriceTimestamp.length());
            xAxis.setLabelRotationAngle(-45);

            // set Label X
            final ArrayList<String> xLabel = new ArrayList<>();
            final List<Integer> arr = new ArrayList<>();
            // Builds dd-MM labels and integer prices side by side by index. arrPrice must be at
            // least as long as arrPriceTimestamp, or get throws JSONException. A price that fails
            // Integer.parseInt throws NumberFormatException, which this method does not catch.
            if (arrPriceTimestamp.length() > 0) {
                for(int i=0; i<arrPriceTimestamp.length() ; i++) {
                    xLabel.add(i, Util.convertMilisecondsToDate(arrPriceTimestamp.get(i).toString(), "dd-MM"));
                    arr.add(Integer.parseInt(Util.getStandardPrice(arrPrice.get(i).toString())));
                }
            }

            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The x value is a bar index, cast to int and used directly as the label
                    // position.
                    return xLabel.get((int) value);
                }
            });

            // set Label Y
            ValueFormatter custom = new MyValueFormatter("đ");

            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setEnabled(true);
            leftAxis.setLabelCount(8, false);
            leftAxis.setValueFormatter(custom);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            // setSpaceTop takes a percentage, so 55 leaves headroom above the tallest bar, and the
            // minimum of 0 makes every bar start from zero.
            leftAxis.setSpaceTop(55f);
            leftAxis.setAxisMinimum(0f);

            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setEnabled(false);

            Legend l = mChart.getLegend();
            l.setEnabled(false);

            // set markerView
            // The first marker is built with isBold false. A selection rebuilds it with true.
            setMarkerView(mContext, mChart, xAxisFormatter, arrPriceTimestamp, arrPrice, false);

            // set data
            final ArrayList<BarEntry> values = new ArrayList<>();
            // Both trackers start at the first timestamp, so index 0 is the default for indexMin
            // and indexMax. An empty timestamp array makes get(0) throw JSONException, which skips
            // everything below.
            Double minTimeStamp = Double.parseDouble(arrPriceTimestamp.get(0).toString());
            Double maxTimeStamp = Double.parseDouble(arrPriceTimestamp.get(0).toString());
            int indexMax = 0;
            int indexMin = 0;
            String lastPrice = "";
            if (arrPrice.length() > 0 ) {
                // Finds the latest bar at the lowest price and at the highest price by keeping the
                // one with the largest timestamp. For example, prices 100, 80, 120, 80 with
                // timestamps 10, 20, 30, 40 give indexMin 3 (40 beats 20) and indexMax 2. When
                // every price is equal, only the min branch runs, so indexMax stays 0.
                for(int i=0; i<arrPrice.length(); i++) {
                    lastPrice = Util.getStandardPrice(arrPrice.get(i).toString());
                    String priceVal = Util.getStandardPrice(arrPrice.get(i).toString());
                    values.add(new BarEntry(i, Float.parseFloat(priceVal)));
                    if (Integer.parseInt(priceVal) == Collections.min(arr)) {
                        if (Double.parseDouble(arrPriceTimestamp.get(i).toString()) > minTimeStamp) {
                            minTimeStamp = Double.parseDouble(arrPriceTimestamp.get(i).toString());
                            indexMin = i;
                        }
                    }else if (Integer.parseInt(priceVal) == Collections.max(arr)) {
                        if (Double.parseDouble(arrPriceTimestamp.get(i).toString()) > maxTimeStamp) {
                            maxTimeStamp = Double.parseDouble(arrPriceTimestamp.get(i).toString());
                            indexMax = i;
                        }
                    }
                }
            }

            // On the reuse path, the existing first data set just gets the new values, and both
            // the data and the chart are told they changed.
            if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            }else {
                BarDataSet set1 = new BarDataSet(values, null);
                set1.setDrawIcons(false);

                // The inner try catches parse failures during labeling and coloring, so the bars
                // are still drawn, with default colors, if it fails.
                if(arrPrice.length() >0  ) {
                    try {
                        final String maxPrcValue = Util.priceFormat(Collections.max(arr));
                        final String minPrcValue = Util.priceFormat(Collections.min(arr));
                        // The labels read highest, lowest and current in Vietnamese with the đ
                        // suffix, and current is the last price in the array.
                        maxPrice.setText("Cao nhất: " +  maxPrcValue + " đ");
                        minPrice.setText("Thấp nhất: " +  minPrcValue + " đ");
                        maxPrice.setTextColor(ContextCompat.getColor(mContext, R.color.colorLevel1));
                        minPrice.setTextColor(ContextCompat.getColor(mContext, R.color.colorLevel5));
                        currentLabel.setText("Hiện tại");
                        currentPrice.setText(Util.priceFormat(Double.parseDouble(lastPrice)) + " đ");
                        currentPrice.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));

                        final List<Integer> colorSet = new ArrayList<>();
                        if (arrPrice.length() > 0) {
                            // Only indexMin and indexMax get the two fixed highlight colors. Other
                            // bars at the same min or max price, and all remaining bars, get
                            // chartPrice. In the example above, bars 3 and 2 are marked, while bar
                            // 1 at 80 stays plain.
                            for(int i=0; i<arrPrice.length(); i++) {
                                String priceVal = Util.getStandardPrice(arrPrice.get(i).toString());
                                if(Integer.parseInt(priceVal) == Collections.min(arr) ) {
                                    if (i == indexMin) {
                                        colorSet.add(Color.parseColor("#73C381"));
                                    }else{
                                        colorSet.add(ContextCompat.getColor(mContext, R.color.chartPrice));
                                    }
                                }else if(Integer.parseInt(priceVal) == Collections.max(arr)){
                                    if (i == indexMax) {
                                        colorSet.add(Color.parseColor("#DC4D56"));
                                    }else{
                                        colorSet.add(ContextCompat.getColor(mContext, R.color.chartPrice));
                                    }
                                }else{
                                    colorSet.add(ContextCompat.getColor(mContext, R.color.chartPrice));
                                }
                            }
                        }

                        set1.setColors(colorSet);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }
                set1.setHighLightColor(ContextCompat.getColor(mContext, R.color.colorLevel5));

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                // Size 0 hides the value text on the bars, leaving price details to the marker.
                data.setValueTextSize(0f);
                data.setBarWidth(0.7f);

                mChart.setData(data);

                // Switch highlight color and marker once a bar is selected
                mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    // Each selection sets the data set's highlight color and builds a fresh marker
                    // with isBold true, replacing the one attached.
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        set1.setHighLightColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));

                        setMarkerView(mContext, mChart, xAxisFormatter, arrPriceTimestamp, arrPrice, true);
                    }

                    @Override
                    public void onNothingSelected() {
                    }
                });

                //scroll to the latest lowest price
                mChart.highlightValue(new Highlight(indexMin, 500000f, 0));
                // At most 15 bars fit in the viewport, and moveViewToX puts its left edge at the
                // latest lowest bar. Dragging reaches the rest.
                mChart.setVisibleXRangeMaximum(15f);
                mChart.moveViewToX(indexMin);
                mChart.invalidate();
            }

        } catch (final JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Creates a new XYMarkerView from the given formatter and arrays, links it to the chart and
     * sets it as the chart's marker, replacing any earlier one.
     */
    private static void setMarkerView(Context mContext, BarChart mChart, ValueFormatter valueFormat, JSONArray arrPriceTimestamp, JSONArray arrPrice, Boolean isBold){
        XYMarkerView mv = new XYMarkerView(mContext, valueFormat, arrPriceTimestamp, arrPrice,isBold);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
    }
}
