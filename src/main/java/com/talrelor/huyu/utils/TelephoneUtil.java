/*
 * Reads telephony identifiers (IMSI, IMEI, phone type) and a few device properties, plus helpers
 * for phone-number format and SIM presence. getTeleInfo tries chipset-specific dual-SIM readers in
 * a fixed order: Qualcomm, two MTK variants, then Spreadtrum. Each uses reflection into hidden
 * classes or methods, and the chain falls back to the single-SIM getAndroidTeleInfo. A vendor
 * reader returns null when any reflective step throws or when both IMEI slots come back empty, and
 * that null is the signal to try the next reader. getIMEI picks its identifier from a consent flag
 * and a value cached in PreferenceUtil under Constants.IMEI, which consented calls reuse once it
 * is non-empty.
 */
package com.talrelor.huyu.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 获取IMSI和IMEI
 */
public class TelephoneUtil {
    private static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * Written by every getIMSI call and never read elsewhere in this class, so it only mirrors the
     * most recent result shared across all callers.
     */
    private static String IMSI;

    /**
     * 取得本机的IMSI. Null when the read is refused, as it is on Android 10 and above.
     */
    public static String getIMSI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Only SecurityException is caught and mapped to null; any other exception from the
            // manager propagates to the caller.
            IMSI = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            IMSI = null;
        }
        return IMSI;
    }

    /**
     * Without the consent flag, each call makes a fresh 32-character hex UUID (the 36-character
     * UUID minus its four hyphens) and overwrites the cache, so unconsented calls never return the
     * same value twice. With consent, a non-empty cached value wins. Otherwise Android 10+ uses
     * the stored OAID and older versions the device ID, and a new UUID is the last resort;
     * whichever value is produced is cached.
     */
    public static String getIMEI(Context context) {
        String imei = "";

        boolean isAgree = PreferenceUtil.getBoolean("IS_AGREE_PERMISSIONS", false);
        String imeiRead = PreferenceUtil.getString(Constants.IMEI, "");

        //    无权限 imei生成uuid 并返回
        if (!isAgree) {
            imei = UUID.randomUUID().toString().replace("-", "");
            if (!TextUtils.isEmpty(imei)) {
                PreferenceUtil.put(Constants.IMEI, imei);
            }
            return imei;
        }

        //    有权限
        if (!TextUtils.isEmpty(imeiRead)) {
            return imeiRead;
        } else {
            // On Android 10 and above the hardware device ID is not read at all; only the OAID
            // previously stored in preferences is tried.
            if (isAndroidQ()) {
                imei = getOaid();
                if (!TextUtils.isEmpty(imei)) {
                    PreferenceUtil.put(Constants.IMEI, imei);
                    return imei;
                }
            } else {
                imei = getDeviceId(context);
                if (!TextUtils.isEmpty(imei)) {
                    PreferenceUtil.put(Constants.IMEI, imei);
                    return imei;
                }
            }

            // Reached when the OAID or device ID was null or empty; caching the UUID makes later
            // consented calls return this same value.
            imei = UUID.randomUUID().toString().replace("-", "");
            if (!TextUtils.isEmpty(imei)) {
                PreferenceUtil.put(Constants.IMEI, imei);
            }
            return imei;
        }
    }

    public static int getSystemVersion() {
        // Logs the release string and SDK level at error level on every call before returning the
        // SDK level.
        Log.e("getSystemVersion", Build.VERSION.RELEASE + ":" + Build.VERSION.SDK_INT);
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns null when the manager is absent or any exception, including a permission refusal, is
     * thrown; getIMEI treats null and empty alike through TextUtils.isEmpty.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager telephoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        try {
            if (null != telephoneManager) {
                deviceId = telephoneManager.getDeviceId();
            }
        } catch (Exception e) {
        }
        return deviceId;
    }

    public static String getOaid() {
        // Only reads what was stored under "oaid"; nothing here computes it, so the result is ""
        // until another part of the program writes that key.
        return PreferenceUtil.getString("oaid", "");
    }

    /**
     * is android 10 or above
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Android获取当前手机类型
     */
    public static int getPhoneType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getPhoneType();
    }

    /**
     * Reads slot indices from the static GEMINI_SIM_1 and GEMINI_SIM_2 fields of the hidden Phone
     * class, then calls the per-slot Gemini methods on TelephonyManager with each index. A missing
     * class, field or method, or a failed invoke, lands in the catch and yields null, so devices
     * without these members just report absence.
     */
    public static TeleInfo getMtkTeleInfo(Context context) {
        TeleInfo mtkTeleInfo = new TeleInfo();
        try {
            Class<?> phoneClass = Class.forName("com.android.internal.telephony.Phone");
            Field field1 = phoneClass.getField("GEMINI_SIM_1");
            field1.setAccessible(true);
            int num1 = (Integer) field1.get(null);
            Field field2 = phoneClass.getField("GEMINI_SIM_2");
            field2.setAccessible(true);
            int num2 = (Integer) field2.get(null);
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            {
                Method method = TelephonyManager.class.getDeclaredMethod("getSubscriberIdGemini", int.class);
                mtkTeleInfo.imsi_1 = (String) method.invoke(telephony, num1);
                mtkTeleInfo.imsi_2 = (String) method.invoke(telephony, num2);
            }
            {
                Method method = TelephonyManager.class.getDeclaredMethod("getDeviceIdGemini", int.class);
                mtkTeleInfo.imei_1 = (String) method.invoke(telephony, num1);
                mtkTeleInfo.imei_2 = (String) method.invoke(telephony, num2);
            }
            {
                Method method = TelephonyManager.class.getDeclaredMethod("getPhoneTypeGemini", int.class);
                mtkTeleInfo.phoneType_1 = (int) method.invoke(telephony, num1);
                mtkTeleInfo.phoneType_2 = (int) method.invoke(telephony, num2);
            }
        } catch (Exception e) {
            return null;
        }


        // Null unless at least one IMEI slot is non-empty; for example imei_1 null and imei_2 ""
        // gives null, and getTeleInfo moves on to the next reader.
        if (((mtkTeleInfo.imei_1 == null) || (mtkTeleInfo.imei_1.length() == 0)) && ((mtkTeleInfo.imei_2 == null) || (mtkTeleInfo.imei_2.length() == 0)) ){
            return null;
        }else {
            return mtkTeleInfo;
        }


    }

    /**
     * Uses the same hidden slot indices but obtains one TelephonyManager per slot through a
     * reflective getDefault(int), then reads each slot with the public getters.
     */
    public static TeleInfo getMtkTeleInfo2(Context context) {
        TeleInfo teleInfo = new TeleInfo();
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> phoneClass = Class.forName("com.android.internal.telephony.Phone");
            Field field1 = phoneClass.getField("GEMINI_SIM_1");
            field1.setAccessible(true);
            int num1 = (Integer) field1.get(null);
            Field field2 = phoneClass.getField("GEMINI_SIM_2");
            field2.setAccessible(true);
            int num2 = (Integer) field2.get(null);
            Method method = TelephonyManager.class.getMethod("getDefault", int.class);
            TelephonyManager telephony1 = (TelephonyManager) method.invoke(manager, num1);
            TelephonyManager telephony2 = (TelephonyManager) method.invoke(manager, num2);
            teleInfo.imsi_1 = telephony1.getSubscriberId();
            teleInfo.imsi_2 = telephony2.getSubscriberId();
            teleInfo.imei_1 = telephony1.getDeviceId();
            teleInfo.imei_2 = telephony2.getDeviceId();
            teleInfo.phoneType_1 = telephony1.getPhoneType();
            teleInfo.phoneType_2 = telephony2.getPhoneType();
        } catch (Exception e) {
            return null;
        }
        if (((teleInfo.imei_1 == null) || (teleInfo.imei_1.length() == 0)) && ((teleInfo.imei_2 == null) || (teleInfo.imei_2.length() == 0))) {
            return null;
        } else {
            return teleInfo;
        }

    }

    /**
     * Uses the hidden MSimTelephonyManager behind the "phone_msim" service and passes slot indices
     * 0 and 1 directly rather than reading them from fields.
     */
    public static TeleInfo getQualcommTeleInfo(Context context) {
        TeleInfo qualcommTeleInfo = new TeleInfo();
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> msimClass = Class.forName("android.telephony.MSimTelephonyManager");
            Object msim = context.getSystemService("phone_msim");
            {
                Method method = msimClass.getMethod("getSubscriberId", int.class);
                qualcommTeleInfo.imsi_1 = (String) method.invoke(msim, 0);
                qualcommTeleInfo.imsi_2 = (String) method.invoke(msim, 1);
            }
            {
                Method method = msimClass.getMethod("getDeviceId", int.class);
                qualcommTeleInfo.imei_1 = (String) method.invoke(msim, 0);
                qualcommTeleInfo.imei_2 = (String) method.invoke(msim, 1);
            }
            {
                // The phoneType fields receive data-state values here: slot 1 from the standard
                // manager and slot 2 from the MSim getDataState, which takes no slot argument.
                Method method = msimClass.getMethod("getDataState");
                qualcommTeleInfo.phoneType_1 = telephony.getDataState();
                qualcommTeleInfo.phoneType_2 = (int) method.invoke(msim);
            }

        } catch (Exception e) {
            return null;
        }
        if (((qualcommTeleInfo.imei_1 == null) || (qualcommTeleInfo.imei_1.length() == 0)) && ((qualcommTeleInfo.imei_2 == null) || (qualcommTeleInfo.imei_2.length() == 0))) {
            return null;
        } else {
            return qualcommTeleInfo;
        }

    }

    /**
     * Slot 1 comes from the default telephony service; slot 2 comes from a second manager whose
     * service name is produced by PhoneFactory.getServiceName for index 1.
     */
    public static TeleInfo getSpreadtrumTeleInfo(Context context) {
        TeleInfo spreadtrumTeleInfo = new TeleInfo();
        try {
            TelephonyManager telephony1 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            spreadtrumTeleInfo.imsi_1 = telephony1.getSubscriberId();
            spreadtrumTeleInfo.imei_1 = telephony1.getDeviceId();
            spreadtrumTeleInfo.phoneType_1 = telephony1.getPhoneType();
            {
                Class<?> phoneFactoryClass = Class.forName("com.android.internal.telephony.PhoneFactory");
                Method method = phoneFactoryClass.getMethod("getServiceName", String.class, int.class);
                method.setAccessible(true);
                String spreadTmService = (String) method.invoke(phoneFactoryClass, Context.TELEPHONY_SERVICE, 1);

                // An unknown service name makes getSystemService return null, and the resulting
                // NullPointerException is caught below, so the method returns null.
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(spreadTmService);

                spreadtrumTeleInfo.imsi_2 = telephony.getSubscriberId();
                spreadtrumTeleInfo.imei_2 = telephony.getDeviceId();
                spreadtrumTeleInfo.phoneType_2 = telephony.getPhoneType();
            }

        } catch (Exception e) {
            return null;
        }
        if (((spreadtrumTeleInfo.imei_1 == null) || (spreadtrumTeleInfo.imei_1.length() == 0)) && ((spreadtrumTeleInfo.imei_2 == null) || (spreadtrumTeleInfo.imei_2.length() == 0))) {
            return null;
        } else {
            return spreadtrumTeleInfo;
        }

    }

    /**
     * Fills slot 1 only, so the slot 2 fields keep "" and 0. imei_1 comes from getIMEI, so it
     * follows the consent and cache rules and may be a generated UUID instead of a hardware ID.
     */
    public static TeleInfo getAndroidTeleInfo(Context context) {
        TeleInfo teleInfo = new TeleInfo();
        teleInfo.imei_1 =  getIMEI(context);
        teleInfo.imsi_1 =  getIMSI(context);
        teleInfo.phoneType_1 = getPhoneType(context);
        return teleInfo;
    }

    /**
     * 取得设备上的SIM信息，返回这些SIM的IMSI和IMEI
     *
     * @param context
     * @return
     */
    public static TeleInfo getTeleInfo(Context context) {
        // Order matters: the first non-null reader wins, so a device answering the Qualcomm
        // reflection never reaches the MTK or Spreadtrum attempts.
        TeleInfo temp = null;

        // for qualcomm MSimTelephonyManager
        if ((temp = getQualcommTeleInfo(context)) != null) {
            return temp;
        }
        // for MTK
        if ((temp = getMtkTeleInfo(context)) != null) {
            return temp;
        }
        // for MTK
        if ((temp = getMtkTeleInfo2(context)) != null) {
            return temp;
        }
        if ((temp = getSpreadtrumTeleInfo(context)) != null) {
            return temp;
        }
        if ((temp = getAndroidTeleInfo(context)) != null) {
            return temp;
        }

        //控制接口直接判断为null情况
        return null;
    }

    /**
     * Holds one set of values per SIM slot. Strings start as "" and ints as 0, so an unfilled slot
     * keeps these, though the vendor readers can overwrite strings with null returned by the
     * platform.
     */
    public static class TeleInfo {
        public String imsi_1 = "";
        public String imsi_2 = "";
        public String imei_1 = "";
        public String imei_2 = "";
        public int phoneType_1 = 0;
        public int phoneType_2 = 0;

        @Override
        public String toString() {
            return "TeleInfo{" +
                    "imsi_1='" + imsi_1 + '\'' +
                    ", imsi_2='" + imsi_2 + '\'' +
                    ", imei_1='" + imei_1 + '\'' +
                    ", imei_2='" + imei_2 + '\'' +
                    ", phoneType_1=" + phoneType_1 +
                    ", phoneType_2=" + phoneType_2+
                    '}';
        }

    }

    /**
     * 判断是否是中国大陆手机号。
     *
     * @param phone 手机号
     * @return true:是
     * @throws PatternSyntaxException error
     */
    public static boolean isChinaPhoneLegal(String phone) throws PatternSyntaxException {
        // Null or empty input returns false before the regex is compiled, so only non-empty
        // strings reach Pattern.matches.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // The number must be exactly 11 digits: a 3-digit prefix from the listed set plus 8
        // digits. For example 13812345678 matches, while any number starting with 154 is rejected
        // by 15[0-35-9].
        String regExp = "^((13[0-9])|(15[0-35-9])|(166)|(17[0-9])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$";
        return Pattern.matches(regExp, phone);
    }

    /**
     * 设备是否有sim卡
     *
     * @param context
     * @return 无：0
     */
    public static int isHasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Absent and unknown both map to 0; every other state, including locked or not-ready
        // states, counts as having a card and maps to 1.
        int state = tm.getSimState();
        switch (state) {
            case TelephonyManager.SIM_STATE_ABSENT:
                return 0; //无SIM卡
            case TelephonyManager.SIM_STATE_UNKNOWN:
                return 0; //未知状态
            default:
                return 1;
        }
    }
    /**
     * 获取系统型号
     *
     * @return 系统型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备厂商, 如Xiaomi
     *
     * @return 设备厂商
     */
    public static String getDeviceBrand() {
        // Returns the brand string from Build.BRAND, which can differ from Build.MANUFACTURER on
        // some devices.
        return Build.BRAND;
    }

}
