// Stand-in for the Facebook SDK's FacebookSdk (com.facebook); the sign-in service behind the SDK is
// not rebuilt, so this only keeps the application context given at start-up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("FacebookSdk.sdkInitialize was not called");
        }
        return applicationContext;
    }
}
