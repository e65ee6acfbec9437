/*
 * Checks Util's link parsing and price formatting: accepted runs Util.parseUrl on free text and
 * compares every field of the ParseUrl it returns, with the error "noError" marking success, while
 * the other tests feed inputs that must be refused and fixed prices.
 */
package com.jalrinex.shopee.util;

import com.jalrinex.shopee.model.ParseUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private static void accepted(String text, String url, String shopid, String itemid, String shopName) {
        ParseUrl p = Util.parseUrl(text);
        assertEquals("noError", p.getError());
        assertEquals(url, p.getUrl());
        assertEquals(shopid, p.getShopid());
        assertEquals(itemid, p.getItemid());
        assertEquals(shopName, p.getShopName());
    }

    @Test
    public void parseUrlReadsTheThreeProductLinkShapes() {
        // Words around the link and the ?sp_atk=1 query are dropped; shopid and itemid are the two
        // numbers after -i.
        accepted("Xem https://shopee.vn/Tai-nghe-i.112233401.4500100011?sp_atk=1 nhé",
                "https://shopee.vn/Tai-nghe-i.112233401.4500100011", "112233401", "4500100011", "");
        accepted("shopee.vn/product/112233402/4500200021",
                "https://shopee.vn/product/112233402/4500200021", "112233402", "4500200021", "");
        // The #top fragment is cut; the first path segment becomes the shop name and shopid stays
        // empty.
        accepted("https://shopee.vn/phukien_an/4500100012#top",
                "https://shopee.vn/phukien_an/4500100012", "", "4500100012", "phukien_an");
    }

    @Test
    public void parseUrlRefusesTextWithoutAProductLink() {
        for (String text : new String[]{null, "", "tai nghe bluetooth", "https://shopee.vn/phukien_an",
                "https://shopee.vn/product/112233402", "https://tiki.vn/product/112233402/4500200021"}) {
            // The text is the assertion message, so a failure names the input; only that the error
            // differs from noError is checked.
            assertNotEquals(text, "noError", Util.parseUrl(text).getError());
        }
        // Text without a link gives an empty string.
        assertEquals("", Util.getUrlShopeeFromClipBoard("không có link"));
    }

    @Test
    public void rawPricesDropFiveDigitsAndFormatWithDots() {
        // 12345600000 loses its last five digits to give 123456; 0 has fewer than five digits and
        // stays 0.
        assertEquals("123456", Util.getStandardPrice("12345600000"));
        assertEquals("0", Util.getStandardPrice("0"));
        // Dots split groups of three from the right, so 999 needs none, and format adds " đ".
        assertEquals("1.234.567", Util.priceFormat(1234567));
        assertEquals("999", Util.priceFormat(999));
        assertEquals("120.000 đ", Util.format(120000L));
        assertEquals("0 đ", Util.format(0L));
    }
}
