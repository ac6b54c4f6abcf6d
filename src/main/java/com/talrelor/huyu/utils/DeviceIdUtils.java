package com.talrelor.huyu.utils;

import android.content.Intent;
import android.net.Uri;

import com.talrelor.huyu.app.MyApp;

/**
 * App update helper.
 */
public class DeviceIdUtils {

    /**
     * Opens the download url of a new version (in the browser) from the application context.
     */
    public static void updateVersion(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the start comes from the application context, which has no task of its
        // own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.app.startActivity(intent);
    }
}
