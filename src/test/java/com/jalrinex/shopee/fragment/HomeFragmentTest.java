/*
 * Covers the home tab in its two modes. Before any product is viewed it lists flash sales page by
 * page; once one is viewed it shows three box rows for flash sales, items waiting for a discount
 * and history. It also checks that login keeps the flash sales, that the list reloads after
 * recreation, and that the shopping button works. viewProduct is shared with other tests: it opens
 * a product's review through the app's own helper and waits until the product shows, which records
 * it as viewed.
 */
package com.jalrinex.shopee.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.AppTest;
import com.jalrinex.shopee.StartApp;
import com.jalrinex.shopee.activity.AccountTest;
import com.jalrinex.shopee.activity.FlashSaleActivity;
import com.jalrinex.shopee.activity.ReviewActivity;
import com.jalrinex.shopee.adapter.FlashSaleBoxRecyclerItem;
import com.jalrinex.shopee.adapter.FlashSaleVerticalRecyclerItem;
import com.jalrinex.shopee.adapter.HistoryRecyclerItem;
import com.jalrinex.shopee.adapter.WaitForDiscountRecyclerItem;
import com.jalrinex.shopee.util.Util;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.jalrinex.shopee.StartApp.page;
import static com.jalrinex.shopee.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {

    public static void viewProduct(String itemid, String shopid) throws Exception {
        // The URL is built from the ids as a shop/item path. The review is started from the
        // application context, so the intent is taken from the application's shadow and launched
        // by hand.
        Util.openReview(RuntimeEnvironment.getApplication(), itemid, shopid,
                "https://shopee.vn/product/" + shopid + "/" + itemid, "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity review = StartApp.launch(intent);
        assertTrue(StartApp.idleUntil(() -> review.findViewById(R.id.viewProduct).getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void beforeAnyProductIsViewedHomePagesFlashSalesOnScrollAndATapOpensTheReview() throws Exception {
        Activity main = main();
        RecyclerView list = page(main, HomeFragment.class).findViewById(R.id.recyclerView);
        // 20 rows is the first flash-sale page, and the flash-sale title box shows in this mode.
        assertTrue(StartApp.idleUntil(() -> list.getAdapter().getItemCount() == 20, 10000));
        assertEquals(View.VISIBLE, page(main, HomeFragment.class).findViewById(R.id.layoutTitleBoxFlashSale).getVisibility());
        assertTrue(((DiverseRecyclerAdapter) list.getAdapter()).getItem(0) instanceof FlashSaleVerticalRecyclerItem);
        // The first row is item 4500100011, whose discount shows as 38%.
        assertEquals("38%", text(laidOut(list).getChildAt(0), R.id.tvDiscountPercent));

        list.getChildAt(0).performClick();
        Intent review = shadowOf(main).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("4500100011", review.getStringExtra("item_id"));

        list.scrollToPosition(19);
        // Scrolling to the last row loads a second page of two more entries.
        assertTrue(StartApp.idleUntil(() -> list.getAdapter().getItemCount() == 22, 10000));
        // After that load, the searching view must be hidden and the list left visible.
        StartApp.idleUntil(() -> false, 500);
        assertEquals(View.GONE, page(main, HomeFragment.class).findViewById(R.id.viewBeeSearching).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        // A recreated screen starts again from the first page, so the count is 20, not 22.
        Activity recreated = StartApp.recreate(main);
        RecyclerView again = page(recreated, HomeFragment.class).findViewById(R.id.recyclerView);
        assertTrue(StartApp.idleUntil(() -> again.getAdapter().getItemCount() == 20, 10000));
    }

    @Test
    public void loginBeforeAnyProductIsViewedKeepsTheFlashSales() throws Exception {
        Activity main = main();
        View home = page(main, HomeFragment.class);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        assertTrue(StartApp.idleUntil(() -> list.getAdapter().getItemCount() == 20, 10000));
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.btnLogin).performClick();
        // Signs in through the Facebook button, with a token passed back as the result extra.
        Activity login = AccountTest.signIn(main, R.id.btnLoginFacebook, new Intent().putExtra("access_token", "fb-token-an"));
        assertTrue(StartApp.idleUntil(login::isFinishing, 10000));
        // After login finishes, the list must still hold the same 20 flash sales and show no
        // error.
        StartApp.idle();
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layoutError).getVisibility());
    }

    @Test
    public void afterAProductIsViewedHomeShowsTheBoxesAndTheRecentProducts() throws Exception {
        Activity main = main();
        viewProduct("4500100011", "112233401");
        RecyclerView list = page(main, HomeFragment.class).findViewById(R.id.recyclerView);
        // One viewed product switches the list to three rows, one per box type.
        assertTrue(StartApp.idleUntil(() -> list.getAdapter().getItemCount() == 3, 10000));
        DiverseRecyclerAdapter adapter = (DiverseRecyclerAdapter) list.getAdapter();
        assertTrue(adapter.getItem(0) instanceof FlashSaleBoxRecyclerItem);
        assertTrue(adapter.getItem(1) instanceof WaitForDiscountRecyclerItem);
        assertTrue(adapter.getItem(2) instanceof HistoryRecyclerItem);

        laidOut(list);
        // Row 2 is the history box, and tapping it opens the product viewed above.
        list.getChildAt(2).performClick();
        assertEquals("4500100011", shadowOf(main).getNextStartedActivity().getStringExtra("item_id"));
        // The view-more link in the flash-sale box opens the full flash-sale screen.
        list.getChildAt(0).findViewById(R.id.tvViewMoreFlashSale).performClick();
        assertEquals(FlashSaleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        StartApp.idle();
        // The history view-more link, found in row 1, moves the bottom navigation to index 2.
        list.getChildAt(1).findViewById(R.id.tvViewMoreHistory).performClick();
        StartApp.idle();
        assertEquals(2, ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getCurrentItem());
    }

    @Test
    public void shoppingButtonOpensTheShopeeApp() throws Exception {
        Activity main = main();
        page(main, HomeFragment.class).findViewById(R.id.btnShopping).performClick();
        // The intent's URI form must name the Shopee app's package.
        assertTrue(shadowOf(main).getNextStartedActivity().toUri(0).contains("com.shopee.vn"));
    }
}
