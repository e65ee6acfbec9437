/*
 * Saves the current Firebase registration token into JalrinexPreferences each time Firebase
 * reports that the token has changed.
 */
package com.jalrinex.shopee.service;

import android.content.Context;
import android.util.Log;

import com.jalrinex.shopee.util.JalrinexPreferences;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class PushRegister extends FirebaseInstanceIdService {

    private static final String TAG = PushRegister.class.getSimpleName();
    private Context context;

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        context = this;
        // getToken can return null while no token exists yet; that value is passed to
        // saveFirebaseToken as it is, null included.
        String fcm_android_token = FirebaseInstanceId.getInstance().getToken();
        JalrinexPreferences.getInstance().init(context).saveFirebaseToken(fcm_android_token);
        // Only the event is logged, not the token value.
        Log.e("firebase_token", "Token refreshed");
    }
}
