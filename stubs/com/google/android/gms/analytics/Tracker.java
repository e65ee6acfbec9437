// Stand-in for play-services-analytics' Tracker (com.google.android.gms.analytics): logs each hit
// and keeps the last one; no network.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;
    private Map<String, String> lastHit;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) {
            hit.put("screenName", screenName);
        }
        lastHit = Collections.unmodifiableMap(hit);
        Log.i("Tracker", trackingId + " " + hit);
    }

    /**
     * Not part of the library's Tracker: the last hit sent, or null before any send.
     */
    public synchronized Map<String, String> getLastHit() {
        return lastHit;
    }
}
