/*
 * Exercises the push path under Robolectric: push builds a PushHandler service and hands it a
 * RemoteMessage directly, the notification it posts is read back from the shadow
 * NotificationManager under Common.NOTIFICATION_ID_BIG_IMAGE, and tap fires that notification's
 * content intent and returns the activity Robolectric recorded as started. The first two tests
 * check what the notification shows and which screen a tap opens for each kind of url_direct link
 * or data payload. The third checks that PushRegister overwrites the stored Firebase token, and
 * that after a login the registration MainActivity logs carries that same token.
 */
package com.jalrinex.shopee.service;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.AppTest;
import com.jalrinex.shopee.StartApp;
import com.jalrinex.shopee.activity.MainActivity;
import com.jalrinex.shopee.activity.ReviewActivity;
import com.jalrinex.shopee.activity.SplashScreenActivity;
import com.jalrinex.shopee.commons.Common;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.util.JalrinexPreferences;
import com.jalrinex.shopee.util.PreferencesHelper;
import com.jalrinex.shopee.util.Util;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.simple.eventbus.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every check in this class looks only at the id NOTIFICATION_ID_BIG_IMAGE, so a later push is
     * read from the same slot as an earlier one.
     */
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    private void push(Map<String, String> data, String title, String body) {
        // A new service is built and created for every push, and calling onMessageReceived
        // directly skips Firebase delivery; null title and body stand for a message with no
        // notification payload.
        Robolectric.buildService(PushHandler.class).create().get().onMessageReceived(new RemoteMessage(data, title, body));
    }

    /** Taps the posted notification; gives the activity it starts. */
    private Intent tap() throws Exception {
        // Sending the content intent is what a tap does; Robolectric records the activity it would
        // start instead of running it.
        notifications.getNotification(Common.NOTIFICATION_ID_BIG_IMAGE).contentIntent.send();
        // Gives null if the tap started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Pushes data under a fixed title and body and gives the class name of the screen a tap opens,
     * as the fallback cases below need.
     */
    private String target(Map<String, String> data) throws Exception {
        push(data, "Giá mới", "Xem ngay");
        return tap().getComponent().getClassName();
    }

    @Test
    public void pushWithAProductLinkOpensItsReviewOnTap() throws Exception {
        // A link of the shape name-i.shopid.itemid.
        push(Collections.singletonMap("url_direct", "https://shopee.vn/Tai-nghe-i.112233401.4500100011"), "Giá giảm", "Tai nghe còn 319.000 đ");
        Notification n = notifications.getNotification(Common.NOTIFICATION_ID_BIG_IMAGE);
        assertEquals("Giá giảm", n.extras.getString(Notification.EXTRA_TITLE));
        Activity review = StartApp.launch(tap());
        TextView name = review.findViewById(R.id.tvProductName);
        // The check polls, with 10000 as the limit, so a name that is filled in after launch still
        // counts.
        assertTrue(StartApp.idleUntil(() -> "Tai nghe Bluetooth TWS Pro 5.3 chống ồn".equals(name.getText().toString()), 10000));
    }

    @Test
    public void notificationTargetFollowsTheKindOfLink() throws Exception {
        push(Collections.singletonMap("url_direct", "https://shopee.vn/phukien_an/4500100013"), "Giá giảm", "Củ sạc");
        Intent byUsername = tap();
        // A shop-name link (shop/itemid) opens the review directly, with both path parts passed as
        // extras.
        assertEquals(ReviewActivity.class.getName(), byUsername.getComponent().getClassName());
        assertEquals("phukien_an", byUsername.getStringExtra("shop_name"));
        assertEquals("4500100013", byUsername.getStringExtra("item_id"));
        String splash = SplashScreenActivity.class.getName();
        // A link to another host, a message with no link and a null data map all fall back to the
        // splash screen.
        assertEquals(splash, target(Collections.singletonMap("url_direct", "https://tiki.vn/so-tay-lo-xo-a5-p1003.html")));
        assertEquals(splash, target(Collections.singletonMap("message", "Thông báo thử")));
        assertEquals(splash, target(null));
        // The data title overrides the notification's.
        push(Collections.singletonMap("title", "Đã tới giá mong muốn!"), "Giá mới", "Xem ngay");
        assertEquals("Đã tới giá mong muốn!", notifications.getNotification(Common.NOTIFICATION_ID_BIG_IMAGE).extras.getString(Notification.EXTRA_TITLE));
        // A message without a notification payload is dropped.
        app.getSystemService(NotificationManager.class).cancelAll();
        push(Collections.singletonMap("url_direct", "https://shopee.vn/phukien_an/4500100013"), null, null);
        // cancelAll above empties the manager, so a count of 0 shows this push posted nothing.
        assertEquals(0, notifications.size());
    }

    @Test
    public void refreshedTokenIsStoredAndIsWhatLoginRegisters() throws Exception {
        JalrinexPreferences account = JalrinexPreferences.getInstance().init(app);
        // A known old value is saved first, so the assertion proves PushRegister wrote the token
        // rather than finding it already there.
        account.saveFirebaseToken("old-token");
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1, after onCreate.
        Robolectric.buildService(PushRegister.class).create().startCommand(0, 1);
        String token = account.getFirebaseToken();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), token);

        // The login reply is turned to text and reparsed as JSON; its access_token is saved as the
        // user token before MainActivity starts.
        JSONObject login = new JSONObject(APIRequests.loginFacebook(app, "fb-token-binh").blockingFirst().toString());
        account.saveUserToken(login.getString("access_token"));
        StartApp.launch(new Intent(app, MainActivity.class));
        // The tagged LoginSuccess event is posted only after MainActivity is launched, so the
        // activity exists to receive it.
        EventBus.getDefault().post(true, "LoginSuccess");
        // The device id picks out this device's register_success line among the LogUtils logs.
        String deviceId = Util.getDeviceId(PreferencesHelper.getInstance().init(app));
        // MainActivity logs the server's reply: the device as the server recorded it.
        String reply = StartApp.waitFor(() -> ShadowLog.getLogsForTag("LogUtils").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("register_success") && m.contains(deviceId)).findFirst().orElse(null), 10000);
        // Everything after the register_success prefix is parsed as JSON, and its registration_id
        // must equal the refreshed token.
        assertEquals(token, new JSONObject(reply.substring("register_success".length())).getString("registration_id"));
    }
}
