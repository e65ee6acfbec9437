/*
 * Forwards each received broadcast unchanged to the Tag Manager InstallReferrerReceiver, then logs
 * the intent's referrer extra. An Exception from either step is caught and printed, so it does not
 * escape onReceive.
 */
package com.jalrinex.shopee.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tagmanager.InstallReferrerReceiver;

public class CustomInstallTrackersReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            new InstallReferrerReceiver().onReceive(context, intent);
            Log.e("trackng_x1", "Referrer: " + intent.getStringExtra("referrer"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
