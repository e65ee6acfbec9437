/*
 * Starts the app from its launcher intent and checks that the splash hands over to the main screen
 * and finishes. On the main screen it checks the four bottom items, that home is selected and
 * fills its list, and that selecting items 1 to 3 in turn sets the action bar title. Each
 * selection must also record an analytics hit named after that page.
 */
package com.jalrinex.shopee.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import android.support.v7.app.AppCompatActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.analytics.Tracker;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.AppTest;
import com.jalrinex.shopee.StartApp;
import com.jalrinex.shopee.base.BaseApplication;
import com.jalrinex.shopee.widget.LockedViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenActivityTest extends AppTest {

    @Test
    public void launcherSplashOpensMainWithFourBottomItemsOnHome() throws Exception {
        // Resolving the package's launch intent checks that the manifest makes the splash screen
        // the launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = StartApp.launch(launch);
        assertTrue(splash instanceof SplashScreenActivity);

        // Polls until the splash starts its next activity, after which the splash is expected to
        // be finishing.
        Intent next = StartApp.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 20000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity main = StartApp.launch(next);
        AHBottomNavigation bottom = main.findViewById(R.id.bottom_navigation);
        assertEquals(4, bottom.getItemsCount());
        assertEquals("Chờ giá", bottom.getItem(1).getTitle(main));
        assertEquals(0, bottom.getCurrentItem());
        assertEquals(0, ((LockedViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView home = main.findViewById(R.id.recyclerView);
        assertTrue(StartApp.idleUntil(() -> home.getAdapter().getItemCount() > 0, 20000));

        Tracker tracker = ((BaseApplication) RuntimeEnvironment.getApplication()).getDefaultTracker();
        String[][] pages = {{"Chờ giá", "View_WaitDiscount"}, {"Lịch sử", "View_History"}, {"Cài đặt", "View_Setting"}};
        // Each step selects item i+1, so the loop covers every item except home at index 0,
        // reading the hit the tracker recorded last.
        for (int i = 0; i < pages.length; i++) {
            bottom.setCurrentItem(i + 1);
            assertEquals(pages[i][0], ((AppCompatActivity) main).getSupportActionBar().getTitle());
            assertEquals(pages[i][1], tracker.getLastHit().get("action"));
        }
    }
}
