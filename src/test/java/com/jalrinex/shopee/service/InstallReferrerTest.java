/*
 * Checks both referrer paths. The INSTALL_REFERRER broadcast is logged under the tag trackng_x1.
 * The InstallReferrerClient used at app start logs under trackng_x and MainActivity. playStore
 * registers a package, a service and an intent filter matching BIND, and binds BIND to a stub that
 * answers with REFERRER and two timestamps, so the client can connect. lastLog reads the newest
 * message of a tag from ShadowLog.
 */
package com.jalrinex.shopee.service;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.jalrinex.shopee.AppTest;
import com.jalrinex.shopee.StartApp;
import com.jalrinex.shopee.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InstallReferrerTest extends AppTest {
    private static final String REFERRER = "utm_source=zalo&utm_campaign=tet";
    /**
     * BIND is the action and component that playStore uses for all its registrations and for the
     * bound stub.
     */
    private static final Intent BIND = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
            .setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
    private final Application app = RuntimeEnvironment.getApplication();

    /** Plays the Play Store and its referrer service, which answers with REFERRER. */
    private void playStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = BIND.getComponent().getPackageName();
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(BIND.getComponent());
        shadowOf(app.getPackageManager()).addIntentFilterForService(BIND.getComponent(), new IntentFilter(BIND.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(BIND, BIND.getComponent(), new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle getInstallReferrer(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", REFERRER);
                details.putLong("referrer_click_timestamp_seconds", 1735689600L);
                details.putLong("install_begin_timestamp_seconds", 1735689660L);
                return details;
            }
        });
    }

    private static String lastLog(String tag) {
        // reduce keeps only the last message; the result is null when nothing was logged under the
        // tag.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).reduce((a, b) -> b).orElse(null);
    }

    @Test
    public void installBroadcastAndTheStartedAppLogTheReferrer() throws Exception {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer", REFERRER));
        StartApp.idle();
        // The broadcast alone is enough for the receiver to log the referrer, with no activity
        // started.
        assertEquals("Referrer: " + REFERRER, lastLog("trackng_x1"));

        playStore();
        Activity splash = StartApp.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        StartApp.launch(StartApp.waitFor(() -> shadowOf(splash).getNextStartedActivity(), 20000));
        // The logged value joins the referrer, the click seconds and the install-begin seconds
        // with "|".
        assertEquals(REFERRER + "|1735689600|1735689660", lastLog("trackng_x"));
    }

    @Test
    public void referrerClientHandlesEachSetupAnswer() throws Exception {
        StartApp.launch(new Intent(app, MainActivity.class));
        // With no store package registered, the client reports that InstallReferrer is not
        // supported.
        assertEquals("InstallReferrer not supported", lastLog("MainActivity"));

        playStore();
        // The store is present but its action cannot be bound, so setup ends with "Unable to
        // connect to the service".
        shadowOf(app).declareActionUnbindable(BIND.getAction());
        MainActivity main = (MainActivity) StartApp.launch(new Intent(app, MainActivity.class));
        assertEquals("Unable to connect to the service", lastLog("MainActivity"));

        // Calling the callback directly with DEVELOPER_ERROR logs "responseCode not found.".
        main.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR);
        assertEquals("responseCode not found.", lastLog("MainActivity"));
    }
}
