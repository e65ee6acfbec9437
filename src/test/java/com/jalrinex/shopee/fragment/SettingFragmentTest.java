/*
 * Opens SettingFragment from bottom-bar item 3 of a freshly started MainActivity and checks the
 * default switch states, their persistence across a new activity, and switch 2's permission flow.
 * settingsPage overwrites the main field each time, so shadowOf(main) always refers to the most
 * recently started activity.
 */
package com.jalrinex.shopee.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.AppTest;
import com.jalrinex.shopee.StartApp;
import com.jalrinex.shopee.activity.MainActivity;
import com.jalrinex.shopee.service.FloatingHeadService;
import com.jalrinex.shopee.util.PreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The settings page's four switches. */
public class SettingFragmentTest extends AppTest {
    /**
     * The order matters: index i of states() is switchSetting(i + 1).
     */
    private static final int[] SWITCHES = {R.id.switchSetting1, R.id.switchSetting2, R.id.switchSetting3, R.id.switchSetting4};
    private MainActivity main;

    /** Starts the main screen and opens its settings page from the bottom bar. */
    private View settingsPage() throws Exception {
        main = main();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        StartApp.idle();
        return StartApp.page(main, SettingFragment.class);
    }

    private static boolean[] states(View page) {
        boolean[] on = new boolean[4];
        // The states are collected in SWITCHES order so assertArrayEquals can compare them with a
        // literal such as {true, false, true, true}.
        for (int i = 0; i < 4; i++) on[i] = ((SwitchCompat) page.findViewById(SWITCHES[i])).isChecked();
        return on;
    }

    @Test
    public void switchesStartOnExceptTheSecondAndKeepTheirStateAcrossStarts() throws Exception {
        View page = settingsPage();
        assertArrayEquals(new boolean[] {true, false, true, true}, states(page));
        ((SwitchCompat) page.findViewById(R.id.switchSetting1)).setChecked(false);
        ((SwitchCompat) page.findViewById(R.id.switchSetting4)).setChecked(false);

        // A second settingsPage() builds a new MainActivity, so {false, false, true, false} can
        // only come from state kept outside the first activity's views.
        assertArrayEquals(new boolean[] {false, false, true, false}, states(settingsPage()));
    }

    @Test
    public void switchTwoOnAsksForTheOverlayPermissionOrWithBothGrantsStartsTheFloatingHead() throws Exception {
        MainActivity closed = main();
        // The first activity is closed before the page is opened, so the permission screen has to
        // be started from the new main and nothing from the closed one.
        StartApp.closeAll();
        SwitchCompat two = settingsPage().findViewById(R.id.switchSetting2);
        two.setChecked(true);
        StartApp.idle();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(closed).getNextStartedActivityForResult());

        two.setChecked(false);
        // With both request flags set, turning switch 2 on starts FloatingHeadService instead of
        // opening the overlay permission screen.
        PreferencesHelper.getInstance().init(main).setFisrtRequestPermission(true);
        PreferencesHelper.getInstance().init(main).setSecondRequestPermission(true);
        two.setChecked(true);
        StartApp.idle();
        assertEquals(FloatingHeadService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
