/*
 * Checks how the main and review screens pick a product link out of text, both when the search
 * button is pressed and when something is copied to the clipboard. The two helpers write
 * plain-text clips to the application's clipboard service, so the screens see them as a user's
 * copy. The tests then read the search boxes or the intent each screen starts.
 */
package com.jalrinex.shopee.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.jalrinex.shopee.AppTest;
import com.jalrinex.shopee.StartApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.jalrinex.shopee.activity.ReviewActivityTest.TWS_URL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LinkSearchTest extends AppTest {

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void copy(String text) {
        clipboard().setPrimaryClip(ClipData.newPlainText("link", text));
    }

    @Test
    public void mainSearchBoxOpensTheReviewOfTheTypedLink() throws Exception {
        MainActivity main = main();
        // The link sits inside other words and carries a query string. The asserts below show that
        // the query is dropped from url_shopee and that the ids come from the trailing
        // "i.112233401.4500100011" part, shop id first and item id second.
        main.edtSearch.setText("Xem cái này " + TWS_URL + "?sp_atk=abc nhé");
        main.btnSearch.performClick();
        Intent review = shadowOf(main).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("4500100011", review.getStringExtra("item_id"));
        assertEquals("112233401", review.getStringExtra("shop_id"));
        assertEquals(TWS_URL, review.getStringExtra("url_shopee"));
    }

    @Test
    public void textWithoutProductLinkPutsAnErrorOnTheField() throws Exception {
        MainActivity main = main();
        main.edtSearch.setText("tai nghe bluetooth");
        main.btnSearch.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Không tìm thấy thông tin. Hãy copy link sản phẩm ạ.", main.edtSearch.getError().toString());
    }

    @Test
    public void copiedLinkFillsTheSearchBoxesBeforeAndWhileTheyShow() throws Exception {
        // The clip is copied before the screen exists, so the box is filled on launch, keeping
        // only the link from the clip.
        copy("mua đi " + TWS_URL);
        MainActivity main = main();
        assertEquals(TWS_URL, main.edtSearch.getText().toString());
        copy("https://shopee.vn/phukien_an/4500100012");
        assertEquals("https://shopee.vn/phukien_an/4500100012", main.edtSearch.getText().toString());
        // A clip with no link leaves the last link in place rather than clearing the box.
        copy("không có link");
        assertEquals("https://shopee.vn/phukien_an/4500100012", main.edtSearch.getText().toString());

        ReviewActivity review = (ReviewActivity) ReviewActivityTest.openReview(
                ReviewActivityTest.review("4500100011", "112233401", TWS_URL, ""));
        // Clearing first makes the next copy a new clip while the review screen shows, so the
        // assert checks that screen's own reaction to the clipboard.
        clipboard().clearPrimaryClip();
        copy(TWS_URL);
        assertEquals(TWS_URL, review.edtSearch.getText().toString());

        // Closed screens no longer follow the clipboard.
        StartApp.closeAll();
        copy("https://shopee.vn/phukien_an/4500100012");
        assertEquals(TWS_URL, main.edtSearch.getText().toString());
        assertEquals(TWS_URL, review.edtSearch.getText().toString());
    }

    @Test
    public void reviewSearchBoxOpensTheNewProductAndClosesTheOldOne() throws Exception {
        ReviewActivity review = (ReviewActivity) ReviewActivityTest.openReview(
                ReviewActivityTest.review("4500100011", "112233401", TWS_URL, ""));
        // This is a link of the form shop-name/item-id. The new review gets the item id and the
        // shop name from the path, and the old review finishes, so only one stays open.
        review.edtSearch.setText("https://shopee.vn/phukien_an/4500100012");
        review.btnSearch.performClick();
        Intent next = shadowOf(review).getNextStartedActivity();
        assertEquals("4500100012", next.getStringExtra("item_id"));
        assertEquals("phukien_an", next.getStringExtra("shop_name"));
        assertTrue(review.isFinishing());
    }
}
