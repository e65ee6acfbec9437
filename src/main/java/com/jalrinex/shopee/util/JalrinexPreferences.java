package com.jalrinex.shopee.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrinex.shopee.model.UserInfo;
import com.google.gson.Gson;

/**
 * Account data: the user token, the push token and the user's profile. Token getters return ""
 * when nothing is stored.
 */
public class JalrinexPreferences {
    private static final String PREFS_NAME = "jalrinex_account";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_FIREBASE_TOKEN = "firebase_token";
    private static final String KEY_USER_INFO = "user_info";
    private static final JalrinexPreferences INSTANCE = new JalrinexPreferences();

    private SharedPreferences preferences;

    public static JalrinexPreferences getInstance() {
        return INSTANCE;
    }

    public JalrinexPreferences init(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return this;
    }

    public String getUserToken() {
        return preferences.getString(KEY_USER_TOKEN, "");
    }

    public void saveUserToken(String token) {
        preferences.edit().putString(KEY_USER_TOKEN, token).apply();
    }

    /**
     * Logging out drops the profile together with the token.
     */
    public void clearUserToken() {
        preferences.edit().remove(KEY_USER_TOKEN).remove(KEY_USER_INFO).apply();
    }

    public String getFirebaseToken() {
        return preferences.getString(KEY_FIREBASE_TOKEN, "");
    }

    public void saveFirebaseToken(String token) {
        preferences.edit().putString(KEY_FIREBASE_TOKEN, token).apply();
    }

    /**
     * Gives an empty profile when none was saved, e.g. when the profile request failed after login.
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo = new Gson().fromJson(preferences.getString(KEY_USER_INFO, ""), UserInfo.class);
        return userInfo != null ? userInfo : new UserInfo();
    }

    public void saveUserInfo(UserInfo userInfo) {
        preferences.edit().putString(KEY_USER_INFO, new Gson().toJson(userInfo)).apply();
    }
}
