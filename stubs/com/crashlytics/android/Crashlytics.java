// Stand-in for Crashlytics (com.crashlytics.android), not served by any registry: the crash
// reporting kit given to Fabric; it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
