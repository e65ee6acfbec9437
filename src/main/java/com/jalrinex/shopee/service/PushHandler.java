/*
 * Turns incoming Firebase Cloud Messaging messages into local notifications. onMessageReceived
 * acts only on messages that carry a notification payload. When a data payload is present too, its
 * title and message fields override the notification's title and body, and its url_direct and
 * url_thumbnail are passed on. handleNotification builds the intent the notification opens and
 * gives it, with the text and thumbnail, to NotificationHandle.
 */
package com.jalrinex.shopee.service;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jalrinex.shopee.commons.NotificationHandle;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PushHandler extends FirebaseMessagingService {

    private static final String TAG = PushHandler.class.getSimpleName();
    private NotificationHandle notificationHandle;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            return;
        }
        // Data-only messages, which have no notification payload, are ignored entirely.
        if (remoteMessage.getNotification() != null) {

            if (remoteMessage.getData().size() > 0) {
                try {
                    Log.e("bee_push", remoteMessage.getData().toString());
                    String default_title = remoteMessage.getNotification().getTitle();
                    // An empty or missing data title falls back to the notification title; for
                    // example, a data title of "" with a notification title of "Sale" yields
                    // "Sale". The body follows the same rule.
                    String title = !TextUtils.isEmpty(remoteMessage.getData().get("title")) ? remoteMessage.getData().get("title") : default_title;

                    String default_body = remoteMessage.getNotification().getBody();
                    String body = !TextUtils.isEmpty(remoteMessage.getData().get("message")) ? remoteMessage.getData().get("message") : default_body;

                    String url_direct = remoteMessage.getData().get("url_direct");
                    String url_thumbnail = remoteMessage.getData().get("url_thumbnail");
                    handleNotification(title, body, url_direct, url_thumbnail);
                } catch (Exception e) {
                    // Any exception while reading the payload is logged, and no notification is
                    // shown for that message.
                    Log.e(TAG, "Exception: " + e.getMessage());
                }
            } else {
                // Without data there is no URL or thumbnail, so both are passed as null.
                handleNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), null, null);
            }
        }
    }

    private void handleNotification(String title, String message, final String url_direct, String url_thumbnail) {
        Intent intent;

        // A non-empty url_direct makes the notification open that URL with ACTION_VIEW, carrying
        // the title and the URL as extras.
        if (!TextUtils.isEmpty(url_direct)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_direct));
            intent.putExtra("title", title);
            intent.putExtra("url", url_direct);
        } else {
            // Without a URL, the intent is addressed to a component of this app by class name
            // instead of to a URL.
            intent = new Intent();
            intent.putExtra("title", title);

            String className = "";
            intent.setClassName(getApplicationContext(), className);
        }
        // Each message creates a new NotificationHandle, and the field keeps it only until the
        // next message arrives.
        notificationHandle = new NotificationHandle(getApplicationContext());

        // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK clears the
        // target task before launch and only takes effect together with NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHandle.showNotification(title, message, url_thumbnail, intent);
    }
}
