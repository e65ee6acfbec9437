/*
 * ReviewShopText reads a field that holds a JSON string and turns it into a ReviewShop (level
 * label, colour, ranking) or a ShopRank (heading, level, average, position, count). The labels are
 * the entries of R.array.response_Time, indexed by level.
 */
package com.jalrinex.shopee.helper.review;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.model.ReviewShop;
import com.jalrinex.shopee.model.ShopRank;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReviewShopTextTest {
    private final ReviewShopText text = new ReviewShopText(RuntimeEnvironment.getApplication());
    private final String[] labels = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.response_Time);

    private static JSONObject rank(double rank) throws Exception {
        // The value under the key is a string containing JSON, not a nested object, and it is
        // built the same way here.
        return new JSONObject().put("response_time",
                "{\"rank\":" + rank + ",\"rank_average\":3.1,\"rank_position\":2,\"count_valid\":4}");
    }

    @Test
    public void rankBoundsPickTheLabelAndColourOfEachOfTheFiveLevels() throws Exception {
        // Each pair straddles a band edge: 2.5 and 2.6, 3.5 and 3.6, 4.0 and 4.1, 4.5 and 4.6. The
        // bands are therefore up to 2.5, up to 3.5, up to 4.0, up to 4.5, and above 4.5.
        double[] ranks = {0, 2.5, 2.6, 3.5, 3.6, 4.0, 4.1, 4.5, 4.6, 5};
        int[] positions = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
        String[] colours = {"#cf000f", "#f15a22", "#f9bf3b", "#8ECD31", "#37A84D"};
        for (int i = 0; i < ranks.length; i++) {
            ReviewShop review = text.create(rank(ranks[i]), "response_time");
            assertEquals("rank " + ranks[i], labels[positions[i]], review.getLabel());
            assertEquals("rank " + ranks[i], colours[positions[i]], review.getColorLabel());
            assertEquals(ranks[i], review.getRanking(), 0);
        }
    }

    @Test
    public void createRankCarriesTheNumbersHeadingAndLevel() throws Exception {
        ShopRank rank = text.createRank(rank(4.3), "response_time");
        assertEquals("Tốc độ phản hồi", rank.getLabel());
        // 4.3 falls in the band above 4.0 and up to 4.5, which is label index 3, and the rank
        // level is 4, one above that index.
        assertEquals(4, rank.getRankLevel());
        assertEquals(3.1, rank.getRank_average(), 0);
        assertEquals(2, rank.getRank_position());
        assertEquals(4, rank.getCount_valid());
        // An object without the key still yields a ShopRank, without throwing, at the lowest
        // level, 1.
        assertEquals(1, text.createRank(new JSONObject(), "response_time").getRankLevel());
    }
}
