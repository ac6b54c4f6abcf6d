/*
 * Stand-in for the XianWan ad SDK (not served by any registry): only the members this app calls,
 * written from its callers; it opens no page.
 */
package com.xianwan.sdklibrary.helper;

import android.util.Log;

/**
 * Logs the ad page it was asked to open and does nothing else.
 */
public class XWADPage {

    private static final String TAG = "XWADPage";

    public static void jumpToAD(XWADPageConfig config) {
        Log.i(TAG, "jumpToAD(" + config + ")");
    }
}
