/*
 * Stand-in for the AMap location SDK (not served by any registry): a device stand-in that hands
 * on to Android's own LocationManager; only the members this app calls, written from its callers.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * A location result: a fix with error code 0, or no fix with a non-zero code and its reason. The
 * stand-in does no reverse geocoding, so the address parts are always null.
 */
public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo;

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNum() {
        return null;
    }

    public String getRoad() {
        return null;
    }

    public String getPoiName() {
        return null;
    }
}
