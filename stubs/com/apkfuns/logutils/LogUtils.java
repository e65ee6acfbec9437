// Stand-in for LogUtils (com.apkfuns.logutils), not served by any registry: debug logging of any
// object under one tag.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }
}
