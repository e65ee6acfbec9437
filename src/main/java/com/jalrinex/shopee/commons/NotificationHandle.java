/*
 * Turns a push message into a system notification. The intent's url extra is parsed to choose the
 * screen a tap opens, an optional large icon is downloaded, and the notification is posted through
 * NotificationUtil before a bundled sound plays. showNotification downloads the icon
 * synchronously, so it must be called off the main thread, where Android forbids network access.
 */
package com.jalrinex.shopee.commons;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.activity.ReviewActivity;
import com.jalrinex.shopee.activity.SplashScreenActivity;
import com.jalrinex.shopee.model.ParseUrl;
import com.jalrinex.shopee.util.NotificationUtil;
import com.jalrinex.shopee.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationHandle {
    private Context mContext;
    /**
     * Supplies the builders and the NotificationManager used by showNotification.
     */
    private NotificationUtil mNotificationUtil;


    public NotificationHandle(Context mContext) {
        this.mContext = mContext;
        mNotificationUtil = new NotificationUtil(mContext);
    }

    /**
     * Downloading push notification image before displaying it in
     * the notification tray
     */
    public void showNotification(String title, String message, String iconUrl, Intent intent) {

        String url = intent.getStringExtra("url");
        ParseUrl mUrl = Util.parseUrl(url);

        Intent resultIntent ;
        // A url that Util.parseUrl accepts (error "noError") opens ReviewActivity with the parsed
        // item id, shop id, URL and shop name. Any other url falls back to the splash screen.
        if (mUrl.getError().equals("noError")) {
            resultIntent = new Intent(mContext, ReviewActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            resultIntent.putExtra("item_id" , mUrl.getItemid());
            resultIntent.putExtra("shop_id" , mUrl.getShopid());
            resultIntent.putExtra("url_shopee" , mUrl.getUrl());
            resultIntent.putExtra("shop_name" , mUrl.getShopName());

        }else{
            resultIntent = new Intent(mContext, SplashScreenActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The request code is the low 28 bits of the current time, a non-negative int that changes
        // between calls. Separate notifications therefore get distinct PendingIntents instead of
        // overwriting one another's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                mContext,
                (int) (System.currentTimeMillis() & 0xfffffff),
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        // This is the default large icon. When iconUrl is set, the downloaded image replaces it;
        // getBitmapFromURL gives null on failure, which keeps the default.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bee_popup);
        Notification notification;
        if (iconUrl != null) {
            Bitmap icon = getBitmapFromURL(iconUrl);
            if (icon != null) bitmap = icon;
        }
        // Android O and later build through NotificationUtil's channel builder with platform
        // styles. Older versions use the NotificationCompat builder.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            notification = mNotificationUtil.builderChannel()
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.bee_popup)
                    .setLargeIcon(bitmap)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setStyle(new Notification.BigTextStyle().bigText(message).setBigContentTitle(title).setSummaryText(title))
                    .build();
        }else{
            notification = mNotificationUtil.builder()
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setPriority(5)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.bee_popup)
                    .setLargeIcon(bitmap)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle(title).setSummaryText(title))
                    .build();
        }

        // Every call posts under this same id, so a new notification replaces one that is still
        // shown.
        mNotificationUtil.getManager().notify(Common.NOTIFICATION_ID_BIG_IMAGE, notification);
        playNotificationSound();
    }

    /**
     * Downloading push notification image before displaying it in
     * the notification tray
     */
    public Bitmap getBitmapFromURL(String strURL) {
        // Returns null on any IOException, including a malformed URL, and BitmapFactory also
        // returns null for data it cannot decode. The stream is closed by try-with-resources and
        // the connection is always disconnected.
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Playing notification sound
     */
    public void playNotificationSound() {
        try {
            // Points at the app's own res/raw/notification resource through an android.resource
            // URI. Any failure, including a null Ringtone, is only logged.
            Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + mContext.getPackageName() + "/raw/notification");
            Ringtone r = RingtoneManager.getRingtone(mContext, alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
