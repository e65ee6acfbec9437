/*
 * Drives the price-alert tab of ReviewActivity and the WaitDiscountFragment page through their
 * views, then checks that three places agree: the local "price-alert" rows in LocalProductHelper,
 * the alerts that APIRequests.testPush reports, and the list on screen. alertTab has to run before
 * serverAlerts or the unsubscribe call, because it sets the review field they use as context. Each
 * test decides the login state first with AccountTest.loggedIn or by skipping it, because the tab
 * shows its login layout only when no account is signed in.
 */
package com.jalrinex.shopee.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.Gson;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.AppTest;
import com.jalrinex.shopee.StartApp;
import com.jalrinex.shopee.activity.AccountTest;
import com.jalrinex.shopee.activity.LoginActivity;
import com.jalrinex.shopee.activity.MainActivity;
import com.jalrinex.shopee.activity.ReviewActivity;
import com.jalrinex.shopee.helper.database.LocalProductHelper;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.network.APIRequests;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The review's price-alert tab and the wait-discount page. Item 4500100011 costs 319.000 đ. */
public class PriceAlertTest extends AppTest {
    private static final String ITEM = "4500100011", URL = "https://shopee.vn/product/112233401/4500100011";
    /**
     * Reads the same local store the tab writes to, so tests poll it to see when an asynchronous
     * subscribe or unsubscribe has finished.
     */
    private final LocalProductHelper db = new LocalProductHelper(RuntimeEnvironment.getApplication());
    /**
     * Set by alertTab; serverAlerts and the unsubscribe call pass it as their context, so they
     * only work after alertTab has run.
     */
    private Activity review;

    /** Opens the product's review and its "Chờ giảm giá" tab. */
    private View alertTab() throws Exception {
        review = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)
                .putExtra("item_id", ITEM).putExtra("shop_id", "112233401").putExtra("url_shopee", URL));
        TabLayout tabs = review.findViewById(R.id.tabLayout);
        // Tabs can only be selected once all four exist, because getTabAt(1) returns null before
        // that and the select call would throw.
        assertTrue(StartApp.idleUntil(() -> tabs.getTabCount() == 4, 10000));
        tabs.getTabAt(1).select();
        StartApp.idle();
        // The root view of the switch is the whole window, so later findViewById calls reach every
        // view of the tab, including the list and the empty layout.
        return review.findViewById(R.id.PriceAlert_SwitchSubscribe).getRootView();
    }

    private void update(View tab, String price) {
        ((EditText) tab.findViewById(R.id.PriceAlert_EdtPrice)).setText(price);
        // Idles before the click so whatever reacts to the new text, such as the spinner position,
        // has run before Update reads the field.
        StartApp.idle();
        tab.findViewById(R.id.PriceAlert_BtnUpdate).performClick();
    }

    private String serverAlerts() {
        // Takes the first emission as text; tests search it for the wanted price, formatted with
        // dots, for example "318.000 đ".
        return APIRequests.testPush(review).blockingFirst().toString();
    }

    @Test
    public void subscribeThenUnsubscribeOnTheServerAndInTheList() throws Exception {
        AccountTest.loggedIn("fb-token-binh");
        View tab = alertTab();
        assertEquals(View.GONE, tab.findViewById(R.id.PriceAlert_LayoutLogin).getVisibility());
        SwitchCompat subscribe = tab.findViewById(R.id.PriceAlert_SwitchSubscribe);
        subscribe.setChecked(true);

        // Subscribing is asynchronous, so the test waits up to 10000 ms for the local row instead
        // of checking at once.
        assertTrue(StartApp.idleUntil(() -> db.isProductExist(ITEM, "price-alert"), 10000));
        // The subscription id is kept so the server-side deletion can be proven after
        // unsubscribing.
        int id = db.getItem(ITEM, "price-alert").getSubscription_id();
        // With no price typed, the wanted price is the current 319000 less 1000, so 318000, sent
        // as "mong muốn 318.000 đ".
        assertTrue(serverAlerts().contains("mong muốn 318.000 đ"));
        RecyclerView list = tab.findViewById(R.id.PriceAlert_RecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        subscribe.setChecked(false);
        assertTrue(StartApp.idleUntil(() -> !db.isProductExist(ITEM, "price-alert"), 10000));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.PriceAlert_LayoutEmpty).getVisibility());
        // A second unsubscribe with the same id has to fail with 404; this shows the switch
        // removed the subscription on the server and not only in the local list.
        try {
            APIRequests.unSubscriptionPush(review, String.valueOf(id)).blockingFirst();
            fail("subscription still on the server");
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
    }

    @Test
    public void wantedPriceMustBeGivenAndLieBetweenZeroAndTheCurrentPrice() throws Exception {
        AccountTest.loggedIn("fb-token-an");
        View tab = alertTab();
        EditText price = tab.findViewById(R.id.PriceAlert_EdtPrice);
        price.setText("");
        ((SwitchCompat) tab.findViewById(R.id.PriceAlert_SwitchSubscribe)).setChecked(true);
        // An empty field blocks the switch with an error. 319001 is one above the current 319000
        // and is rejected as too high. -1 is rejected as below zero.
        assertEquals("Bạn phải nhập giá trị mong muốn giảm", price.getError().toString());
        update(tab, "319001");
        assertEquals("Giá mong muốn giảm không được lớn hơn giá trị hiện tại!", price.getError().toString());
        update(tab, "-1");
        assertEquals("Giá mong muốn giảm không được nhỏ hơn 0!", price.getError().toString());
        // Idles first so any pending write would already be stored; the test then requires that
        // none of the three attempts created a row.
        StartApp.idle();
        assertFalse(db.isProductExist(ITEM, "price-alert"));
    }

    @Test
    public void lowerTypedPriceIsSentAsIsAndTheFirstChoiceSendsCurrentLess1000() throws Exception {
        AccountTest.loggedIn("fb-token-an");
        View tab = alertTab();
        Spinner choice = tab.findViewById(R.id.PriceAlert_Spinner);
        EditText price = tab.findViewById(R.id.PriceAlert_EdtPrice);
        price.setText("250000");
        StartApp.idle();
        // Typing 250000, below the current price, moves the spinner to position 1 by itself, and
        // that typed value is stored unchanged as price_drop.
        assertEquals(1, choice.getSelectedItemPosition());
        ((SwitchCompat) tab.findViewById(R.id.PriceAlert_SwitchSubscribe)).setChecked(true);
        assertTrue(StartApp.idleUntil(() -> db.isProductExist(ITEM, "price-alert"), 10000));
        assertEquals(250000, db.getItem(ITEM, "price-alert").getPrice_drop());
        assertTrue(serverAlerts().contains("mong muốn 250.000 đ"));

        choice.setSelection(0);
        StartApp.idle();
        // Choosing position 0 rewrites the field to the current price, 319000, but Update stores
        // 318000 with drop type 0. The field shows the full price while the stored wanted price is
        // 1000 lower.
        assertEquals("319000", price.getText().toString());
        tab.findViewById(R.id.PriceAlert_BtnUpdate).performClick();
        assertTrue(StartApp.idleUntil(() -> db.getItem(ITEM, "price-alert").getPrice_drop() == 318000, 10000));
        assertEquals(0, db.getItem(ITEM, "price-alert").getPrice_drop_type());
    }

    @Test
    public void loggedOutTabGatesSubscribingBehindLoginThenReopensOnTheTab() throws Exception {
        View tab = alertTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.PriceAlert_LayoutLogin).getVisibility());
        SwitchCompat subscribe = tab.findViewById(R.id.PriceAlert_SwitchSubscribe);
        subscribe.setChecked(true);
        // When logged out, the switch turns itself back off and LoginActivity is started instead
        // of subscribing.
        assertFalse(subscribe.isChecked());
        assertEquals(LoginActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());

        tab.findViewById(R.id.btnLogin).performClick();
        Activity login = AccountTest.signIn(review, R.id.btnLoginFacebook, new Intent().putExtra("access_token", "fb-token-an"));
        // After sign-in, login has to finish and ReviewActivity has to hide the login layout while
        // it stays on tab index 1.
        assertTrue(StartApp.idleUntil(() -> login.isFinishing()
                && review.findViewById(R.id.PriceAlert_LayoutLogin).getVisibility() == View.GONE, 10000));
        assertEquals(1, ((ViewPager) review.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void waitDiscountPageLogsInThenShowsTheAlertsWhichOpenTheReview() throws Exception {
        ItemDetail item = new Gson().fromJson(APIRequests.itemDetail(RuntimeEnvironment.getApplication(), ITEM, "112233401")
                .blockingFirst().getAsJsonObject().get("item"), ItemDetail.class);
        item.setUrl_product(URL);
        // Seeds one alert from the itemDetail response. The arguments are the subscription id 1,
        // the wanted price 318000 and drop type 0, the same values the first spinner choice
        // stores, so the page has exactly one entry once signed in.
        db.create(item, "price-alert", 1, 318000, 0);
        MainActivity main = main();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        View page = StartApp.page(main, WaitDiscountFragment.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutLogin).getVisibility());
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        // Before login the page shows its login layout and hides the grid, even though a local
        // alert row exists.
        assertEquals(View.GONE, grid.getVisibility());

        page.findViewById(R.id.btnLogin).performClick();
        Activity login = AccountTest.signIn(main, R.id.btnLoginFacebook, new Intent().putExtra("access_token", "fb-token-binh"));
        assertTrue(StartApp.idleUntil(login::isFinishing, 10000));
        assertEquals(View.GONE, page.findViewById(R.id.layoutLogin).getVisibility());
        assertEquals(1, grid.getAdapter().getItemCount());
        // Idles so the grid lays out its row; getChildAt(0) returns null until layout has
        // happened.
        StartApp.idle();
        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ITEM, opened.getStringExtra("item_id"));
    }
}
