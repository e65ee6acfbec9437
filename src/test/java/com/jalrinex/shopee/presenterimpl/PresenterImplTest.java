/*
 * Each test builds a presenter with an anonymous view whose success and error callbacks both
 * append to received. It then triggers one request and waits until something arrives. The first
 * entry is then treated as success data, so an error reply makes the following assertions fail.
 */
package com.jalrinex.shopee.presenterimpl;

import android.content.Context;

import com.jalrinex.shopee.AppTest;
import com.jalrinex.shopee.StartApp;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.model.ItemRecommend;
import com.jalrinex.shopee.view.RecentView;
import com.jalrinex.shopee.view.SpashActivityView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class PresenterImplTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both callbacks share this list; JUnit creates a new test instance for each test, so every
     * test starts with it empty.
     */
    private final List<Object> received = new ArrayList<>();

    @Test
    public void splashPresenterHandsTheServerConfigToItsView() throws Exception {
        new SpashActivityPresenterImpl(context, new SpashActivityView() {
            @Override
            public void getAppConfig(String data) {
                received.add(data);
            }

            @Override
            public void getError(String error) {
                received.add(error);
            }
        }).getAppConfig();
        assertTrue(StartApp.idleUntil(() -> !received.isEmpty(), 10000));
        // The config arrives as a JSON string and must carry platform_id 1.
        assertEquals(1, new JSONObject((String) received.get(0)).getInt("platform_id"));
    }

    @Test
    public void recentPresenterHandsRecommendedItemsOfTheShopToItsView() {
        new RecentPresenterImpl(context, new RecentView() {
            @Override
            public void getItemDetail(ItemRecommend data) {
                received.add(data);
            }

            @Override
            public void getError(String error) {
                received.add(error);
            }
        }).getItemDetail("4500100011", "112233401");
        assertTrue(StartApp.idleUntil(() -> !received.isEmpty(), 10000));
        ArrayList<ItemDetail> items = ((ItemRecommend) received.get(0)).getItems();
        assertFalse(items.isEmpty());
        // Every recommended item has to come from the requested shop 112233401, and none may be
        // the requested item 4500100011 itself.
        for (ItemDetail item : items) {
            assertEquals("112233401", item.getShopid());
            assertNotEquals("4500100011", item.getItemid());
        }
    }
}
