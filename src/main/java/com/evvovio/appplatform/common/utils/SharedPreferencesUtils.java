/*
 * Wraps one private preferences file shared by the whole app. Booleans are stored as booleans and
 * everything else as strings, and values are read back by key with a default.
 */
package com.evvovio.appplatform.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (one SharedPreferences file).
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "app_settings";
    private final SharedPreferences preferences;

    private SharedPreferencesUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** A light wrapper: Android keeps the one SharedPreferences object per file. */
    public static SharedPreferencesUtils getInstance(Context context) {
        return new SharedPreferencesUtils(context);
    }

    /**
     * Stores a Boolean or a String.
     *
     * @param async true: write in the background (apply), false: write now (commit)
     */
    public void put(String key, Object value, boolean async) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any value that is not a Boolean is stored as its toString, so an Integer 5 becomes
            // "5" and must be read with the String getter. A null value stores null, which the
            // editor treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        if (async) {
            editor.apply();
        } else {
            // commit writes synchronously on the calling thread.
            editor.commit();
        }
    }

    public String getValueByKey(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getValueByKey(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
