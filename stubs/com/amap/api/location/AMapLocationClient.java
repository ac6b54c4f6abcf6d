/*
 * Stand-in for the AMap location SDK (not served by any registry): a device stand-in that hands
 * on to Android's own LocationManager; only the members this app calls, written from its callers.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Each startLocation posts one result to the listener on the main thread: the newest last known
 * location of any of the device's providers, or an error result when there is none or location
 * access is not granted.
 */
public class AMapLocationClient {

    /** No provider has a last known location. */
    private static final int ERROR_NO_FIX = 1;
    /** The app may not read the device's location. */
    private static final int ERROR_NO_PERMISSION = 2;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here, unlike the AMap client, which applies the option.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        // The AMap client instead locates afresh and, unless told to locate once, keeps reporting
        // at an interval.
        handler.post(deliver);
    }

    /**
     * Drops a result not yet delivered.
     */
    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        handler.removeCallbacks(deliver);
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(ERROR_NO_PERMISSION, "no location permission: " + e.getMessage());
        }
        if (newest == null) {
            return new AMapLocation(ERROR_NO_FIX, "no last known location on any provider");
        }
        return new AMapLocation(newest);
    }
}
