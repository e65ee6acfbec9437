/*
 * Static helpers that send Google Analytics hits through a tracker the caller supplies. One sends
 * a screen view after setting the screen name; the other sends an event with a category, action,
 * label and value.
 */
package com.jalrinex.shopee.tracking;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GATracking {

    public static void trackScreen(Tracker tracker, String screenName) {
        // The screen name stays set on the tracker, so later hits from the same tracker carry this
        // name too.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void trackEvent(Tracker tracker, String category, String action, String label, long value) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build());
    }
}
