/*
 * Stand-in for the TooMee game SDK (not served by any registry): only the members this app calls,
 * written from its callers; it opens no page.
 */
package com.toomee.mengplus.manager;

import android.content.Context;
import android.util.Log;

/**
 * Logs the game page it was asked to open and does nothing else.
 */
public class TooMeeManager {

    private static final String TAG = "TooMeeManager";

    public static void start(Context context, String url) {
        Log.i(TAG, "start(" + context + ", url=" + url + ")");
    }
}
