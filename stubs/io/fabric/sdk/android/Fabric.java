// Stand-in for Fabric (io.fabric.sdk.android), not served by any registry: starts its kits once per
// process and logs which; no network.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static Fabric instance;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric();
            for (Kit kit : kits) {
                Log.i("Fabric", "Started kit " + kit.getClass().getSimpleName());
            }
        }
        return instance;
    }
}
