package com.valdanor.xmads.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the app's default SharedPreferences, where the app writes its position ids
 * (SPLASH_XMPOSID, SPLASH_POSID, ...).
 */
public class SpHelper {
    private final SharedPreferences sp;

    private SpHelper(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SpHelper getInstance(Context context) {
        return new SpHelper(context);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
