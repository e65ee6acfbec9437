/*
 * Builds notifications on a single channel for a given context. builder returns a compat builder
 * that works on any API level. builderChannel first registers the channel and needs API 26. The
 * notification manager is looked up once per instance and then reused.
 */
package com.jalrinex.shopee.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

/**
 * Builders for the app's notifications, all on one channel.
 */
public class NotificationUtil {
    /**
     * Both builders use this id, so changing it makes a different channel on devices that already
     * created this one.
     */
    private static final String CHANNEL_ID = "shopee_price_channel";
    private static final String CHANNEL_NAME = "Thông báo giá";

    private Context context;
    private NotificationManager manager;

    public NotificationUtil(Context context) {
        this.context = context;
    }

    public NotificationCompat.Builder builder() {
        return new NotificationCompat.Builder(context, CHANNEL_ID);
    }

    /**
     * Creates the channel (again, harmlessly, when it exists) and gives a builder on it.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public Notification.Builder builderChannel() {
        // Once the channel exists, the system keeps the user's importance setting instead of any
        // later value passed here.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        getManager().createNotificationChannel(channel);
        return new Notification.Builder(context, CHANNEL_ID);
    }

    public NotificationManager getManager() {
        // The manager is looked up lazily and cached for this instance only.
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }
}
