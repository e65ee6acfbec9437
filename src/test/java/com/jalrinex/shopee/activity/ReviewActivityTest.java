package com.jalrinex.shopee.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.StartApp;
import com.jalrinex.shopee.network.APIRequests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    @Before
    public void startServer() {
        ApiServer.ensureStarted(StartApp.PORT);
    }

    static Intent review(String itemid, String shopid, String url, String shopName) {
        return new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)
                .putExtra("item_id", itemid).putExtra("shop_id", shopid)
                .putExtra("url_shopee", url).putExtra("shop_name", shopName);
    }

    @Test
    public void unknownShopUsernameLeavesTheReviewSearching() throws Exception {
        try {
            APIRequests.mappingUsername(RuntimeEnvironment.getApplication(), "nobody").blockingFirst();
            fail("unknown username resolved");
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
        Activity activity = StartApp.launch(review("4500100011", "", "https://shopee.vn/nobody/4500100011", "nobody"));
        StartApp.idleUntil(() -> false, 2000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewBeeSearching).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.viewPager).getVisibility());
    }
}
