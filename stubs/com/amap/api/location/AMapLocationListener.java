/*
 * Stand-in for the AMap location SDK (not served by any registry): a device stand-in that hands
 * on to Android's own LocationManager; only the members this app calls, written from its callers.
 */
package com.amap.api.location;

/**
 * Receives each result of an {@link AMapLocationClient}, on the main thread.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
