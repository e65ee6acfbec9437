/*
 * Covers the product review screen against the test backend. The tests show a product by its ids
 * or by a shop-username link, check that it is saved as recent, press the buy button, and check
 * the price, compare and shop tabs, including after the screen is recreated. The tests share
 * review, which builds the launch intent from four extras, and openReview, which launches it and
 * waits until the product view is visible, the point at which the header and tabs have data.
 */
package com.jalrinex.shopee.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.AppTest;
import com.jalrinex.shopee.StartApp;
import com.jalrinex.shopee.fragment.CompareFragment;
import com.jalrinex.shopee.fragment.ReviewPriceFragment;
import com.jalrinex.shopee.fragment.ReviewShopFragment;
import com.jalrinex.shopee.helper.database.LocalProductHelper;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.network.APIRequests;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

import static com.jalrinex.shopee.StartApp.page;
import static com.jalrinex.shopee.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class ReviewActivityTest extends AppTest {
    /**
     * The slug ends in "i.<shop id>.<item id>", which is where the ids 112233401 and 4500100011
     * used below come from.
     */
    static final String TWS_URL = "https://shopee.vn/Tai-nghe-Bluetooth-TWS-Pro-5-3-chong-on-i.112233401.4500100011";

    /**
     * An empty shopid together with a shop name makes the screen look the shop up from the
     * username first, as the username tests rely on.
     */
    static Intent review(String itemid, String shopid, String url, String shopName) {
        return new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)
                .putExtra("item_id", itemid).putExtra("shop_id", shopid)
                .putExtra("url_shopee", url).putExtra("shop_name", shopName);
    }

    /** Opens the review and waits until the product and its tabs show. */
    static Activity openReview(Intent intent) throws Exception {
        Activity activity = StartApp.launch(intent);
        assertTrue(StartApp.idleUntil(() -> activity.findViewById(R.id.viewProduct).getVisibility() == View.VISIBLE, 10000));
        return activity;
    }

    @Test
    public void directIdsShowTheProductSaveItAsRecentAndBuyOpensIt() throws Exception {
        Activity activity = openReview(review("4500100011", "112233401", TWS_URL, ""));
        assertEquals("Tai nghe Bluetooth TWS Pro 5.3 chống ồn", text(activity, R.id.tvProductName));
        assertEquals("319.000 đ", text(activity, R.id.tvPrice));
        assertEquals(4, ((android.support.design.widget.TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals("Lịch sử giá", text(activity, R.id.tab0Label));

        // Opening one product must leave exactly one recent entry, stored with the product URL
        // passed in the intent.
        List<ItemDetail> recent = new LocalProductHelper(activity).getRecents(0, 10, "recent");
        assertEquals(1, recent.size());
        assertEquals(TWS_URL, recent.get(0).getUrl_product());

        ((ReviewActivity) activity).btnShopee.performClick();
        // The buy button opens the product URL with a plain ACTION_VIEW intent.
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals(TWS_URL, buy.getDataString());
    }

    @Test
    public void shopUsernameLinkIsResolvedBeforeTheDetailAndTheShopTab() throws Exception {
        // There is no shop id here. The price still appears once the username maps to a shop, and
        // the shop tab's name fills in after that.
        Activity activity = openReview(review("4500100011", "", "https://shopee.vn/phukien_an/4500100011", "phukien_an"));
        assertEquals("319.000 đ", text(activity, R.id.tvPrice));
        View shop = page(activity, ReviewShopFragment.class);
        assertTrue(StartApp.idleUntil(() -> text(shop, R.id.tvShopName).equals("Phụ Kiện An"), 10000));
    }

    @Test
    public void unknownShopUsernameLeavesTheReviewSearching() throws Exception {
        // Confirms first that the test backend answers 404 for this username, so the screen below
        // is known to get a failed lookup.
        try {
            APIRequests.mappingUsername(RuntimeEnvironment.getApplication(), "nobody").blockingFirst();
            fail("unknown username resolved");
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
        Activity activity = StartApp.launch(review("4500100011", "", "https://shopee.vn/nobody/4500100011", "nobody"));
        // A condition that never holds just idles for the full time limit, and the result is
        // ignored.
        StartApp.idleUntil(() -> false, 2000);
        // With the lookup failed, the searching view stays up and the pager stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewBeeSearching).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.viewPager).getVisibility());
    }

    @Test
    public void priceTabShowsHighestLowestCurrentAndReviewSentences() throws Exception {
        Activity activity = openReview(review("4500100011", "112233401", TWS_URL, ""));
        View price = page(activity, ReviewPriceFragment.class);
        RecyclerView sentences = price.findViewById(R.id.recyclerView);
        // The sentence list filling up is used as the sign that the price data has arrived before
        // the labels are read.
        assertTrue(StartApp.idleUntil(() -> sentences.getAdapter().getItemCount() > 0, 10000));
        assertEquals("Cao nhất: 399.000 đ", text(price, R.id.tvPriceMax));
        // Lowest and current are both 319.000 here, so the product sits at its lowest recorded
        // price.
        assertEquals("Thấp nhất: 319.000 đ", text(price, R.id.tvPriceMin));
        assertEquals("319.000 đ", text(price, R.id.tvCurrentPrice));
    }

    @Test
    public void compareTabListsOffersCheapestFirstAndLabelsTheTab() throws Exception {
        Activity activity = openReview(review("4500100011", "112233401", TWS_URL, ""));
        RecyclerView offers = page(activity, CompareFragment.class).findViewById(R.id.recyclerView);
        assertTrue(StartApp.idleUntil(() -> offers.getAdapter().getItemCount() == 2, 10000));
        // One more idle pass lets the tab labels catch up after the list fills.
        StartApp.idle();
        assertEquals("Có 2 nơi bán", text(activity, R.id.tab2Label));
        // The tab's minimum, 339.000, is the cheapest offer, not the product's own 319.000. The
        // rows follow in ascending order, 339.000 then 355.000.
        assertEquals("Min: 339.000 đ", text(activity, R.id.tab2SubLabel));
        laidOut(offers);
        assertEquals("339.000 đ", text(offers.getChildAt(0), R.id.tvPrice));
        assertEquals("355.000 đ", text(offers.getChildAt(1), R.id.tvPrice));
        // The second, dearer offer links to another store's product page.
        offers.getChildAt(1).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("lazada"));
    }

    @Test
    public void recreatedReviewListsEachOfferAndMetricOnce() throws Exception {
        Activity first = openReview(review("4500100011", "112233401", TWS_URL, ""));
        RecyclerView firstOffers = page(first, CompareFragment.class).findViewById(R.id.recyclerView);
        RecyclerView firstMetrics = page(first, ReviewShopFragment.class).findViewById(R.id.recyclerViewShop);
        assertTrue(StartApp.idleUntil(() -> firstOffers.getAdapter().getItemCount() == 2
                && firstMetrics.getAdapter().getItemCount() == 6, 10000));

        // Recreating must not append a second copy of the loaded offers or metrics.
        Activity activity = StartApp.recreate(first);
        assertTrue(StartApp.idleUntil(() -> activity.findViewById(R.id.viewProduct).getVisibility() == View.VISIBLE, 10000));
        RecyclerView offers = page(activity, CompareFragment.class).findViewById(R.id.recyclerView);
        RecyclerView metrics = page(activity, ReviewShopFragment.class).findViewById(R.id.recyclerViewShop);
        // Idles a full second so any repeated load has time to land before the counts are checked;
        // they must still be 2 and 6.
        StartApp.idleUntil(() -> false, 1000);
        assertEquals(2, offers.getAdapter().getItemCount());
        assertEquals(6, metrics.getAdapter().getItemCount());
    }

    @Test
    public void shopTabRanksMetricsBestFirstWithColouredLabels() throws Exception {
        Activity activity = openReview(review("4500100011", "112233401", TWS_URL, ""));
        View shop = page(activity, ReviewShopFragment.class);
        RecyclerView metrics = shop.findViewById(R.id.recyclerViewShop);
        assertTrue(StartApp.idleUntil(() -> metrics.getAdapter().getItemCount() == 6, 10000));
        assertTrue(StartApp.idleUntil(() -> text(shop, R.id.tvShopName).equals("Phụ Kiện An"), 10000));
        assertTrue(((HorizontalBarChart) shop.findViewById(R.id.chartShop)).getData().getEntryCount() > 0);
        // Once laid out, child 0 is the best-ranked of the six metrics and child 5 the worst.
        laidOut(metrics);
        TextView best = metrics.getChildAt(0).findViewById(R.id.tvReview);
        TextView worst = metrics.getChildAt(5).findViewById(R.id.tvReview);
        // The two ends of the ranking get different label colours, given here as ARGB values.
        assertEquals(0xFF8ECD31, best.getCurrentTextColor());
        assertEquals(0xFFF9BF3B, worst.getCurrentTextColor());

        // The shop button opens the shop page built from the shop's username.
        shop.findViewById(R.id.btnOpenShop).performClick();
        assertEquals("https://shopee.vn/phukien_an", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
