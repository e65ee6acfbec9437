/*
 * Fills the price chart's pop-up for a highlighted bar. The entry's x value indexes the parallel
 * timestamp and raw price arrays, and their values become a dd/MM/yyyy date and a grouped price.
 * When the arrays can't be read at that index, or hold text that doesn't parse, the marker falls
 * back to the axis formatter and the entry's own y value.
 */
package com.jalrinex.shopee.util.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.util.Util;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Marker of the price chart: the date and price of the highlighted bar, read from the history
 * arrays at the bar's index. The price is bold once a bar was selected.
 */
public class XYMarkerView extends MarkerView {

    private final ValueFormatter xAxisValueFormatter;
    private final JSONArray arrPriceTimestamp;
    private final JSONArray arrPrice;
    /**
     * Boxed, so it may be null, which reads as not bold.
     */
    private final Boolean isBold;
    private final TextView tvDate;
    private final TextView tvPrice;

    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter, JSONArray arrPriceTimestamp, JSONArray arrPrice, Boolean isBold) {
        super(context, R.layout.marker_xy);
        this.xAxisValueFormatter = xAxisValueFormatter;
        this.arrPriceTimestamp = arrPriceTimestamp;
        this.arrPrice = arrPrice;
        this.isBold = isBold;
        tvDate = findViewById(R.id.markerDate);
        tvPrice = findViewById(R.id.markerPrice);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The x value is truncated, so it must hold the bar's index into both arrays.
        int i = (int) e.getX();
        String date;
        String price;
        try {
            date = Util.convertMilisecondsToDate(arrPriceTimestamp.get(i).toString(), "dd/MM/yyyy");
            // The raw price loses its five extra digits before formatting: "12000000000" becomes
            // 120000, shown as "120.000".
            price = Util.priceFormat(Double.parseDouble(Util.getStandardPrice(arrPrice.get(i).toString())));
        } catch (JSONException | NumberFormatException ex) {
            // Without an axis formatter, the bare index is shown in place of a date.
            date = xAxisValueFormatter == null ? String.valueOf(i) : xAxisValueFormatter.getFormattedValue(e.getX());
            price = Util.priceFormat(e.getY());
        }
        tvDate.setText(date);
        tvPrice.setText(price + " đ");
        tvPrice.setTypeface(null, Boolean.TRUE.equals(isBold) ? Typeface.BOLD : Typeface.NORMAL);
        super.refreshContent(e, highlight);
    }
}
