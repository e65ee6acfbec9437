/*
 * Feeds PriceHistory.show an object whose "item_history" value is a JSON string of five prices and
 * five timestamps. The test then checks the highest, lowest, label and current texts, the number
 * of chart entries and which bar is highlighted. The raw prices are shown divided by 100000, so
 * 40000000000 appears as "400.000 đ".
 */
package com.jalrinex.shopee.helper.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PriceHistoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The four views are passed to show in the order max, min, label, current.
     */
    private final TextView max = new TextView(context);
    private final TextView min = new TextView(context);
    private final TextView label = new TextView(context);
    private final TextView current = new TextView(context);

    private BarChart show(String prices) throws Exception {
        // price_ts always holds five values, one for each price, so every caller passes exactly
        // five prices.
        String history = "{\"price\":[" + prices + "],\"price_ts\":[1700000000,1700086400,1700172800,1700259200,1700345600]}";
        BarChart chart = new BarChart(context);
        PriceHistory.show(context, chart, new JSONObject().put("item_history", history), max, min, label, current);
        return chart;
    }

    @Test
    public void showsHighestLowestAndLastPriceAndHighlightsTheNewestLowest() throws Exception {
        BarChart chart = show("30000000000,20000000000,40000000000,20000000000,25000000000");
        assertEquals("Cao nhất: 400.000 đ", max.getText().toString());
        assertEquals("Thấp nhất: 200.000 đ", min.getText().toString());
        assertEquals("Hiện tại", label.getText().toString());
        assertEquals("250.000 đ", current.getText().toString());
        assertEquals(5, chart.getData().getEntryCount());
        // The lowest price, 200.000, occurs at index 1 and index 3, and the highlight goes to the
        // later bar, x = 3.
        assertEquals(3f, chart.getHighlighted()[0].getX(), 0f);
    }

    @Test
    public void aLowestPriceOnlyAtTheStartIsHighlightedThere() throws Exception {
        BarChart chart = show("10000000000,20000000000,30000000000,30000000000,20000000000");
        assertEquals("Thấp nhất: 100.000 đ", min.getText().toString());
        // Here the lowest price, 100.000, occurs only at index 0, so the highlight stays on the
        // first bar.
        assertEquals(0f, chart.getHighlighted()[0].getX(), 0f);
    }
}
