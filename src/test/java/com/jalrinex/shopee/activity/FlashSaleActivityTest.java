/*
 * Drives the flash-sale screen through Robolectric. It waits for the list's first page of 20
 * entries, then scrolls to the last one to pull in a second page that brings the count to 22. It
 * then taps an entry and checks that the started intent targets the review screen with that
 * product's item and shop ids.
 */
package com.jalrinex.shopee.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.AppTest;
import com.jalrinex.shopee.StartApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FlashSaleActivityTest extends AppTest {

    @Test
    public void listsEveryFlashSalePageAndATapOpensTheReview() throws Exception {
        Activity activity = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), FlashSaleActivity.class));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(StartApp.idleUntil(() -> list.getAdapter().getItemCount() == 20, 10000));
        // Index 19 is the last row of the first page, and reaching it is what starts the next
        // load.
        list.scrollToPosition(19);
        assertTrue(StartApp.idleUntil(() -> list.getAdapter().getItemCount() == 22, 10000));

        laidOut(list).getChildAt(1).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("4500200021", review.getStringExtra("item_id"));
        assertEquals("112233402", review.getStringExtra("shop_id"));
    }
}
