/*
 * Wrapper over the app-private "share_data" preferences for strings and ints. A missing string key
 * reads as empty, a missing int key as 0.
 */
package com.fenvovio.jiekuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private final SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context) {
        mPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on every call. All of them read the same file, so a value written
     * through one is seen by another.
     */
    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    public String getDataString(String key) {
        return mPreferences.getString(key, "");
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so an
     * immediate read sees the new value.
     */
    public void putDataString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public int getDataInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void putDataInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
