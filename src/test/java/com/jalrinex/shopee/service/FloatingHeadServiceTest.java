/*
 * Runs FloatingHeadService under Robolectric and finds its windows through the shadow
 * WindowManager by view id: layoutWidget for the head, viewMain for the product panel, viewMainBee
 * and viewMainBrowserAff. Foreground apps are simulated with ShadowUsageStatsManager events, and
 * taps on the head read the clipboard. headOverShopee has to run first: it starts the service,
 * keeps the controller in service for the @After to destroy, and makes the head visible with a
 * foreground event for com.shopee.vn. The screen is fixed at 360x640 dp.
 */
package com.jalrinex.shopee.service;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.AppTest;
import com.jalrinex.shopee.StartApp;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.util.PreferencesHelper;
import com.jalrinex.shopee.util.Util;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static com.jalrinex.shopee.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h640dp")
public class FloatingHeadServiceTest extends AppTest {
    private static final String LINK = "https://shopee.vn/Cu-sac-nhanh-20W-i.112233401.4500100013";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Events added to this shadow are what Util.getAppRunningForceground reports, as the
     * foreground assertions show.
     */
    private final ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
    private final PreferencesHelper prefs = PreferencesHelper.getInstance().init(app);
    private ServiceController<FloatingHeadService> service;

    @After
    public void stopService() {
        // Destroying the service removes its windows, so a head from one test does not remain for
        // the next.
        if (service != null) service.destroy();
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
    }

    /**
     * Returns the first added window with that id, or null; tests use null to prove that a window
     * was removed.
     */
    private View window(int id) {
        for (View v : windows()) {
            if (v.getId() == id) return v;
        }
        return null;
    }

    private void toFront(String pkg, long ago) {
        // The event is stamped ago milliseconds before now, which lets tests order several events
        // by recency.
        usage.addEvent(pkg, System.currentTimeMillis() - ago, UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    private View headOverShopee(Intent intent) {
        service = Robolectric.buildService(FloatingHeadService.class, intent).create().startCommand(0, 1);
        View head = window(R.id.layoutWidget);
        // The head starts hidden and only shows after com.shopee.vn moves to the front; the test
        // waits up to 5000 ms for that.
        assertEquals(View.GONE, head.getVisibility());
        toFront("com.shopee.vn", 0);
        assertTrue(StartApp.idleUntil(() -> head.getVisibility() == View.VISIBLE, 5000));
        return head;
    }

    private void tapHead(String clip) {
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", clip));
        View head = window(R.id.layoutWidget);
        // A DOWN and an UP at the same point and time count as a tap, not a drag, so the service
        // reads the clipboard set just before.
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        StartApp.idle();
    }

    @Test
    public void switchTwoStartsTheHeadWhoseTapOverShopeeShowsTheCopiedProduct() throws Exception {
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // A fresh device has granted neither permission.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        Activity splash = StartApp.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity main = StartApp.launch(StartApp.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 20000));
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        main.findViewById(R.id.switchSetting2).performClick();
        StartApp.idle();
        // The permission screens are taken in the order they were started: usage access first,
        // then the overlay screen.
        ShadowActivity.IntentForResult usageScreen = shadowOf(main).getNextStartedActivityForResult();
        ShadowActivity.IntentForResult overlayScreen = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", usageScreen.intent.getAction());
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlayScreen.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(overlayScreen.intent, Activity.RESULT_OK, null);
        // peek leaves the queue unchanged. Null here means the overlay answer alone starts
        // nothing, and the service starts only after the usage-access answer also arrives.
        assertNull(shadowOf(app).peekNextStartedService());
        shadowOf(main).receiveResult(usageScreen.intent, Activity.RESULT_OK, null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatingHeadService.class.getName(), started.getComponent().getClassName());

        headOverShopee(started);
        // The clip has text around a link of the /shop/itemid form, and the panel has to resolve
        // item 4500100013 from it.
        tapHead("Xem nè https://shopee.vn/phukien_an/4500100013");
        View content = window(R.id.viewMain);
        View viewAll = content.findViewById(R.id.btnViewAll2);
        // The test polls until the button and both texts are filled; only then are the other
        // fields read.
        assertTrue(StartApp.idleUntil(() -> viewAll.getVisibility() == View.VISIBLE
                && !text(content, R.id.tvShopName).isEmpty() && !text(content, R.id.tvPriceMax).isEmpty(), 10000));
        assertEquals("Củ sạc nhanh 20W USB-C PD", text(content, R.id.tvProductName));
        assertEquals("Cao nhất: 209.000 đ", text(content, R.id.tvPriceMax));
        // No account is signed in, so the panel's price-alert section shows its login layout.
        assertEquals(View.VISIBLE, content.findViewById(R.id.PriceAlert_LayoutLogin).getVisibility());
        assertEquals("Phụ Kiện An", text(content, R.id.tvShopName));
        // The same charger sold by Gia Dụng Bình is the one Shopee offer.
        assertEquals(1, ((RecyclerView) content.findViewById(R.id.recyclerViewCompare)).getAdapter().getItemCount());

        // View all closes the panel and starts an activity for shop 112233401, which opens on
        // pager page 2.
        viewAll.performClick();
        assertNull(window(R.id.viewMain));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("112233401", next.getStringExtra("shop_id"));
        Activity review = StartApp.launch(next);
        ViewPager pager = review.findViewById(R.id.viewPager);
        assertTrue(StartApp.idleUntil(() -> pager.getVisibility() == View.VISIBLE, 10000));
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void headFollowsTheLastAppMovedToFrontAndKeepsItsStateOnNoChange() {
        View head = headOverShopee(new Intent(app, FloatingHeadService.class));
        tapHead(LINK);
        // Nothing moved to the front in the last 10 s: no change.
        usage.simulateTimeChange(-11000);
        assertEquals("MOVE_TO_FOREGROUND", Util.getAppRunningForceground(app));
        // The condition is never true, so this call only runs the loop for 300 ms; its result is
        // always false and is not asserted.
        StartApp.idleUntil(() -> false, 300);
        assertEquals(View.VISIBLE, head.getVisibility());
        assertNotNull(window(R.id.viewMain));

        // Another package is moved to the front 2 ms ago and com.shopee.vn to the background 1 ms
        // ago. The head then has to hide and the panel has to close.
        toFront("com.android.chrome", 2);
        usage.addEvent("com.shopee.vn", System.currentTimeMillis() - 1, UsageEvents.Event.MOVE_TO_BACKGROUND);
        assertEquals("com.android.chrome", Util.getAppRunningForceground(app));
        assertTrue(StartApp.idleUntil(() -> head.getVisibility() == View.GONE && window(R.id.viewMain) == null, 5000));
    }

    @Test
    public void beePopupNeedsADayWithoutBuyingAndFiveViews() throws Exception {
        // The last click was 86401 s ago, one second more than a day of 86400 s. The stored 3
        // views plus the two taps below make five, so the second tap shows the bee popup instead
        // of the panel.
        prefs.setLastClickTime(Util.getTimeStamp() - 86401);
        prefs.setViewCount(3);
        headOverShopee(new Intent(app, FloatingHeadService.class));
        tapHead(LINK);
        window(R.id.viewMain).performClick();
        tapHead(LINK);
        assertNull(window(R.id.viewMain));
        View bee = window(R.id.viewMainBee);
        RecyclerView sentences = bee.findViewById(R.id.recyclerView);
        JSONObject history = new JSONObject(APIRequests.itemHistory(app, "4500100013", "112233401").blockingFirst().toString());
        // value_message is itself a JSON string holding a sentences array. expected > 0 keeps the
        // poll from passing on an empty list.
        int expected = new JSONObject(history.getString("value_message")).getJSONArray("sentences").length();
        assertTrue(StartApp.idleUntil(() -> sentences.getAdapter().getItemCount() == expected && expected > 0, 10000));
        bee.findViewById(R.id.btnClose).performClick();

        // 86000 s is less than a day, so the tap shows the panel and no bee. A later tap with
        // lastClickTime 0 also gives the panel and no bee.
        prefs.setLastClickTime(Util.getTimeStamp() - 86000);
        tapHead(LINK);
        assertNull(window(R.id.viewMainBee));
        window(R.id.viewMain).performClick();
        prefs.setLastClickTime(0);
        tapHead(LINK);
        assertNull(window(R.id.viewMainBee));
        assertNotNull(window(R.id.viewMain));
    }

    @Test
    public void buyOpensTheAffiliateBrowserAndATapWithoutLinkShowsTheToast() {
        headOverShopee(new Intent(app, FloatingHeadService.class));
        tapHead("không có link");
        // A clip without a product link shows this toast and opens no panel.
        assertEquals("Không tìm thấy thông tin. Hãy copy link sản phẩm ạ.", ShadowToast.getTextOfLatestToast());
        assertNull(window(R.id.viewMain));

        tapHead(LINK);
        window(R.id.viewMain).findViewById(R.id.btnShopee).performClick();
        WebView web = window(R.id.viewMainBrowserAff).findViewById(R.id.webViewBrowserAff);
        // Buy opens the browser window on Util.createLinkAffiliate for the copied link and resets
        // the view count to 0.
        assertEquals(Util.createLinkAffiliate(app, LINK), shadowOf(web).getLastLoadedUrl());
        assertEquals(0, prefs.getViewCount());

        // The page sends the user on to the store.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=com.shopee.vn");
        // A market link requested by the page is started as an activity carrying the same data
        // string.
        assertEquals("market://details?id=com.shopee.vn", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRepeatedStartKeepsOneHeadAndAStopThenStartLeavesAWorkingHead() {
        headOverShopee(new Intent(app, FloatingHeadService.class));
        // A second start command must not add a second head window.
        service.startCommand(0, 2);
        assertEquals(1, windows().stream().filter(v -> v.getId() == R.id.layoutWidget).count());
        // The task is swiped away, then the app starts the service again.
        service.get().onTaskRemoved(null);
        assertNull(window(R.id.layoutWidget));
        // After onTaskRemoved removes the head, a new start command adds it again.
        service.startCommand(0, 3);
        assertNotNull(window(R.id.layoutWidget));
        ServiceController<FloatingHeadService> stopped = service;
        stopped.destroy();
        assertNull(window(R.id.layoutWidget));
        // A fresh controller is created after destroy. No new foreground event is posted here, yet
        // the head has to become visible and open the panel on a tap.
        service = Robolectric.buildService(FloatingHeadService.class, new Intent(app, FloatingHeadService.class)).create().startCommand(0, 1);
        View head = window(R.id.layoutWidget);
        assertTrue(StartApp.idleUntil(() -> head.getVisibility() == View.VISIBLE, 5000));
        tapHead(LINK);
        assertNotNull(window(R.id.viewMain));
    }
}
