// Stand-in for firebase-messaging's FirebaseMessagingService (com.google.firebase.messaging), not
// served by any registry: a service whose onMessageReceived is handed each push.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
