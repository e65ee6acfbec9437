// Stand-in for Play services tag manager's InstallReferrerReceiver
// (com.google.android.gms.tagmanager), not served by any registry: logs the install referrer.
package com.google.android.gms.tagmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("InstallReferrer", "referrer: " + intent.getStringExtra("referrer"));
    }
}
