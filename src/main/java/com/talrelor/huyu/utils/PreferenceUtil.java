package com.talrelor.huyu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrelor.huyu.app.MyApp;

/**
 * Static access to the app's one SharedPreferences file.
 */
public class PreferenceUtil {
    private static final String NAME = "huyu_preferences";

    private static SharedPreferences getPreferences() {
        // MyApp.app must be set before the first call; the file is private to this app.
        return MyApp.app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * Stores a Boolean as a boolean, anything else as its string (null removes the key).
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof Boolean) {
            // Only Boolean keeps its type; an Integer or Long comes back as a string and must be
            // read with getString.
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        editor.apply();
    }

    /**
     * Clears every stored value.
     */
    public static void reset() {
        // This also removes the token, so isLogin is false afterwards.
        getPreferences().edit().clear().apply();
    }
}
