/*
 * Checks the history tab. It is empty at first with its error layout showing, then lists two
 * viewed products newest first and opens the review on a tap. It must still hold both after the
 * main screen is recreated.
 */
package com.jalrinex.shopee.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.AppTest;
import com.jalrinex.shopee.StartApp;

import org.junit.Test;

import static com.jalrinex.shopee.StartApp.page;
import static com.jalrinex.shopee.StartApp.text;
import static com.jalrinex.shopee.fragment.HomeFragmentTest.viewProduct;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryFragmentTest extends AppTest {

    @Test
    public void historyListsViewedProductsNewestFirstAndATapOpensTheReview() throws Exception {
        Activity main = main();
        View history = page(main, HistoryFragment.class);
        assertEquals(View.VISIBLE, history.findViewById(R.id.layoutError).getVisibility());

        viewProduct("4500100011", "112233401");
        // The pause spaces the two views apart in time, so the newest-first order is decided by
        // when each was viewed.
        Thread.sleep(1100);
        viewProduct("4500200021", "112233402");
        RecyclerView list = history.findViewById(R.id.recyclerView);
        assertTrue(StartApp.idleUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
        assertEquals(View.GONE, history.findViewById(R.id.layoutError).getVisibility());
        laidOut(list);
        // Row 0 is the second product viewed, and row 1 is the first, whose item id the tap must
        // pass on.
        assertEquals("Nồi chiên không dầu 5L điện tử", text(list.getChildAt(0), R.id.tvProductName));
        list.getChildAt(1).performClick();
        assertEquals("4500100011", shadowOf(main).getNextStartedActivity().getStringExtra("item_id"));

        // The recreated screen must show both entries at once, without waiting.
        Activity recreated = StartApp.recreate(main);
        assertEquals(2, ((RecyclerView) page(recreated, HistoryFragment.class).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
