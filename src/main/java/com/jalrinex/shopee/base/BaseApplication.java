/*
 * Application subclass that initializes the Facebook SDK when the process starts. It also keeps
 * one Google Analytics tracker for the whole app, created lazily on first use.
 */
package com.jalrinex.shopee.base;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class BaseApplication extends Application {
    private static final String TRACKING_ID = "UA-00000000-1";

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs in the application's onCreate, which comes before any activity is created, so
        // the SDK is ready when activities use it.
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    /**
     * The one Tracker of the app, made on first use.
     */
    public synchronized Tracker getDefaultTracker() {
        // The method is synchronized, so the null check and the creation happen together and
        // concurrent callers get the same tracker.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return mTracker;
    }
}
