/*
 * Keeps a floating head view on screen from a started foreground service. onCreate sets the theme,
 * creates the NotificationUtil and takes the shared analytics Tracker from BaseApplication. Each
 * start with a non-null intent replaces the BaseHeadView. Every start then builds a notification
 * with the builder that suits the SDK level and moves the service into the foreground. onDestroy,
 * onUnbind and onTaskRemoved each stop the head view's timer, remove the view and leave the
 * foreground.
 */
package com.jalrinex.shopee.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.base.BaseApplication;
import com.jalrinex.shopee.base.BaseHeadView;
import com.jalrinex.shopee.util.NotificationUtil;
import com.google.android.gms.analytics.Tracker;

public class FloatingHeadService extends Service {

    Context context;
    BaseHeadView baseHeadView;
    private NotificationUtil mNotificationUtil;

    public Tracker mTracker;

    /**
     * Each start fills only one of these two builders, chosen by SDK level, and doShowNotification
     * reads the one chosen by the same test, so both checks must stay identical.
     */
    Notification.Builder builderChannel = null;
    NotificationCompat.Builder builder = null;
    Notification notification = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service only works when it is started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Sets the app theme on the service's own context, which is the context later handed to
        // each BaseHeadView.
        setTheme(R.style.AppTheme);
        this.context = this;
        mNotificationUtil = new NotificationUtil(this);

        // Obtain the shared Tracker instance.
        BaseApplication application = (BaseApplication)getApplication();
        mTracker = application.getDefaultTracker();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A null intent skips creating the head view, but the notification and the foreground
        // promotion below still run.
        if (intent != null) {
            // A repeated start (each MainActivity start) replaces the head view, stopping and
            // removing the previous one first; a head torn down by onTaskRemoved comes back.
            if (baseHeadView != null) {
                baseHeadView.stopTimerTask();
                baseHeadView.destroyView();
            }
            baseHeadView = new BaseHeadView(context, true, mTracker);
            baseHeadView.startFloatingView();
            baseHeadView.detectShopee();
        }
        // From Android O on, the platform builder from NotificationUtil.builderChannel is used;
        // older versions use the compat builder from builder().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builderChannel = mNotificationUtil.builderChannel();
            builderChannel.setAutoCancel(true)
                    .setContentTitle("Ch\u00e0o m\u1eebng b\u1ea1n \u0111\u1ebfn v\u1edbi BeeCost!")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_placeholder))
                    .setStyle(new Notification.BigTextStyle())
                    .setContentText("Tr\u1ee3 l\u00fd mua s\u1eafm Online, gi\u00fap b\u1ea1n Ti\u1ebft Ki\u1ec7m G\u1ea5p \u0110\u00f4i").build();
        } else {
            builder = mNotificationUtil.builder();
            builder.setAutoCancel(true)
                    .setContentTitle("Ch\u00e0o m\u1eebng b\u1ea1n \u0111\u1ebfn v\u1edbi BeeCost!")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_placeholder))
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setContentText("Tr\u1ee3 l\u00fd mua s\u1eafm Online, gi\u00fap b\u1ea1n Ti\u1ebft Ki\u1ec7m G\u1ea5p \u0110\u00f4i").build();
        }
        doShowNotification();
        // With START_NOT_STICKY, a killed process does not bring the service back until something
        // starts it again.
        return Service.START_NOT_STICKY;
    }

    private void doShowNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must run after onStartCommand has set the builder that matches this SDK level, or
            // that builder is still null.
            notification = builderChannel.build();
        } else {
            notification = builder.build();
        }
        notification.icon = R.mipmap.ic_launcher;
        // Notification id 1 is reused on every start, so a repeated start replaces the same
        // notification instead of adding another.
        startForeground(1, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requires a head view from an earlier start with a non-null intent.
        baseHeadView.stopTimerTask();
        baseHeadView.destroyView();
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        baseHeadView.stopTimerTask();
        baseHeadView.destroyView();
        stopForeground(true);
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Runs when the app's task is removed. The view and the foreground state are dropped here,
        // but the service itself is not stopped by this method.
        baseHeadView.stopTimerTask();
        baseHeadView.destroyView();
        stopForeground(true);
        super.onTaskRemoved(rootIntent);
    }
}
