// Stand-in for Play services' ConnectionResult (com.google.android.gms.common): why a client could
// not connect. The stand-in client never fails, so nothing creates one.
package com.google.android.gms.common;

public class ConnectionResult {

    private ConnectionResult() {
    }
}
