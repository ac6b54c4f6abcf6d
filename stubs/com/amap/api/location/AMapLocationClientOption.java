/*
 * Stand-in for the AMap location SDK (not served by any registry): a device stand-in that hands
 * on to Android's own LocationManager; only the members this app calls, written from its callers.
 */
package com.amap.api.location;

/**
 * Location request settings. The stand-in has one behaviour (one result per startLocation, from
 * the device's last known location), so these settings are accepted and change nothing.
 */
public class AMapLocationClientOption {

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setOnceLocation(boolean once) {
    }

    public void setOnceLocationLatest(boolean latest) {
    }

    public void setMockEnable(boolean enable) {
    }

    public void setHttpTimeOut(long timeoutMillis) {
    }

    public void setLocationCacheEnable(boolean enable) {
    }

    public enum AMapLocationMode {
        Battery_Saving
    }
}
