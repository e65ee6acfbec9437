/*
 * Singleton over one SharedPreferences file that holds app settings. init must be called with a
 * context before any getter or setter, because the preferences field stays null until then. Each
 * init call replaces that field, so the context passed last is the one used. Setters write with
 * apply, which updates the in-memory values at once and saves to disk in the background. Getters
 * return a fixed default for any key that was never written.
 */
package com.jalrinex.shopee.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings: the four switches, the permission flags, the floating head's position, the view
 * quota and the device id.
 */
public class PreferencesHelper {
    private static final String PREFS_NAME = "jalrinex_settings";
    /**
     * A switch key is this prefix plus the index; for example, index 3 gives "switch_setting_3".
     */
    private static final String KEY_SWITCH = "switch_setting_";
    /**
     * These keys form a separate family from the switches, with the index appended in the same
     * way, and they default to false for every index.
     */
    private static final String KEY_SWITCH_DEFAULT = "switch_setting_default_";
    private static final String KEY_FIRST_PERMISSION = "first_request_permission";
    private static final String KEY_SECOND_PERMISSION = "second_request_permission";
    private static final String KEY_LAST_CLICK_TIME = "last_click_time";
    private static final String KEY_VIEW_COUNT = "view_count";
    private static final String KEY_USED_FLOATING = "used_floating";
    private static final String KEY_LAST_X = "last_position_x_floating_button";
    private static final String KEY_LAST_Y = "last_position_y_floating_button";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final PreferencesHelper INSTANCE = new PreferencesHelper();

    private SharedPreferences preferences;

    public static PreferencesHelper getInstance() {
        return INSTANCE;
    }

    public PreferencesHelper init(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return this;
    }

    /**
     * Before anything is saved, switches 1, 3 and 4 are on and switch 2 is off.
     */
    public boolean getSwitchSetting(int index) {
        // For example, with nothing saved, index 2 gives false and index 1 gives true. Any other
        // unsaved index, such as 7, also gives true.
        return preferences.getBoolean(KEY_SWITCH + index, index != 2);
    }

    public void setSwitchSetting(int index, boolean value) {
        preferences.edit().putBoolean(KEY_SWITCH + index, value).apply();
    }

    public boolean getSwitchSettingDefault(int index) {
        return preferences.getBoolean(KEY_SWITCH_DEFAULT + index, false);
    }

    public void setSwitchSettingDefault(int index, boolean value) {
        preferences.edit().putBoolean(KEY_SWITCH_DEFAULT + index, value).apply();
    }

    public boolean getFisrtRequestPermission() {
        return preferences.getBoolean(KEY_FIRST_PERMISSION, false);
    }

    public void setFisrtRequestPermission(boolean value) {
        preferences.edit().putBoolean(KEY_FIRST_PERMISSION, value).apply();
    }

    public boolean getSecondRequestPermission() {
        return preferences.getBoolean(KEY_SECOND_PERMISSION, false);
    }

    public void setSecondRequestPermission(boolean value) {
        preferences.edit().putBoolean(KEY_SECOND_PERMISSION, value).apply();
    }

    /**
     * Epoch seconds of the last buy click; 0 when none was saved.
     */
    public long getLastClickTime() {
        return preferences.getLong(KEY_LAST_CLICK_TIME, 0);
    }

    public void setLastClickTime(long time) {
        preferences.edit().putLong(KEY_LAST_CLICK_TIME, time).apply();
    }

    public int getViewCount() {
        // The count is stored as a plain int; this class does no incrementing or resetting, so
        // callers count with it themselves.
        return preferences.getInt(KEY_VIEW_COUNT, 0);
    }

    public void setViewCount(int count) {
        preferences.edit().putInt(KEY_VIEW_COUNT, count).apply();
    }

    public boolean getUsedFloating() {
        return preferences.getBoolean(KEY_USED_FLOATING, false);
    }

    public void setUsedFloating(boolean used) {
        preferences.edit().putBoolean(KEY_USED_FLOATING, used).apply();
    }

    /**
     * Both coordinates default to 0, so a position that was never saved reads as (0, 0).
     */
    public int getLastPositionXFloatingButton() {
        return preferences.getInt(KEY_LAST_X, 0);
    }

    public void setLastPositionXFloatingButton(int x) {
        preferences.edit().putInt(KEY_LAST_X, x).apply();
    }

    public int getLastPositionYFloatingButton() {
        return preferences.getInt(KEY_LAST_Y, 0);
    }

    public void setLastPositionYFloatingButton(int y) {
        preferences.edit().putInt(KEY_LAST_Y, y).apply();
    }

    public String getDeviceId() {
        // An empty string means that no device id has been saved yet.
        return preferences.getString(KEY_DEVICE_ID, "");
    }

    public void setDeviceId(String deviceId) {
        preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }
}
