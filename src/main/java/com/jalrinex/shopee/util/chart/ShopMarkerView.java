/*
 * Fills the pop-up shown over a highlighted bar of the shop chart from the ShopRank list given at
 * construction, matching each bar to a list entry by the entry's x value.
 */
package com.jalrinex.shopee.util.chart;

import android.content.Context;
import android.widget.TextView;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.ShopRank;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;
import java.util.Locale;

/**
 * Marker of the shop chart: the metric of the highlighted bar, its score and its rank among the
 * shops counted. Bars sit at x 0..5, in the order of data.
 */
public class ShopMarkerView extends MarkerView {

    private final List<ShopRank> data;
    private final TextView tvLabel;
    private final TextView tvValue;

    public ShopMarkerView(Context context, List<ShopRank> data) {
        super(context, R.layout.marker_shop);
        this.data = data;
        tvLabel = findViewById(R.id.markerLabel);
        tvValue = findViewById(R.id.markerValue);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The x value is truncated to an index; an entry outside the list leaves both text views
        // holding whatever they showed before.
        int i = (int) e.getX();
        if (i >= 0 && i < data.size()) {
            ShopRank rank = data.get(i);
            // Locale.US fixes "." as the decimal point, and %.1f keeps one decimal, so a score of
            // 4.04 shows as 4.0.
            String value = String.format(Locale.US, "Điểm: %.1f/5 (trung bình %.1f)", value(rank.getRank()), value(rank.getRank_average()));
            // The rank line is added only when at least one shop was counted, so a total of zero
            // never prints as a rank.
            if (rank.getCount_valid() > 0) {
                value += "\nHạng " + rank.getRank_position() + "/" + rank.getCount_valid();
            }
            tvLabel.setText(rank.getLabel());
            tvValue.setText(value);
        }
        // super runs after the texts are set, so the marker is measured with its new content.
        super.refreshContent(e, highlight);
    }

    private static double value(Double d) {
        // A missing score shows as 0.0 instead of failing when it is unboxed.
        return d == null ? 0 : d;
    }
}
