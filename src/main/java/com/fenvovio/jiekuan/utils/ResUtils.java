/*
 * Static shortcuts: string resources through the App instance, and the stored phone and member id
 * from SharedPreferencesUtil, which read as empty when never saved.
 */
package com.fenvovio.jiekuan.utils;

import android.content.Context;

import com.fenvovio.jiekuan.baseapp.App;

public class ResUtils {
    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }

    /**
     * cellPhone is written by the login screen, as LoginTest checks.
     */
    public static String getPhone(Context context) {
        return SharedPreferencesUtil.getInstance(context).getDataString("cellPhone");
    }

    public static String getMemberId(Context context) {
        return SharedPreferencesUtil.getInstance(context).getDataString("memberId");
    }
}
