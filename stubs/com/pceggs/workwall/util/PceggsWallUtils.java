/*
 * Stand-in for the Pceggs ad wall SDK (not served by any registry): only the members this app
 * calls, written from its callers; it opens no page.
 */
package com.pceggs.workwall.util;

import android.app.Activity;
import android.util.Log;

/**
 * Logs the ad page it was asked to open and does nothing else.
 */
public class PceggsWallUtils {

    private static final String TAG = "PceggsWallUtils";

    public static void loadDetailAd(Activity activity, String url, String authority) {
        Log.i(TAG, "loadDetailAd(" + activity + ", url=" + url + ", authority=" + authority + ")");
    }
}
