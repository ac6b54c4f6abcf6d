package com.talrelor.huyu.utils;

import android.text.TextUtils;

/**
 * Preference keys and app-wide constants.
 */
public class Constants {
    /**
     * WeChat app id. Placeholder: set the id registered for the app with WeChat.
     */
    public static final String WX_KEY = "wx_app_id_placeholder";

    public static final String USER_ID = "user_id";
    /**
     * The signed-in user's UserInfo as JSON.
     */
    public static final String USER_INFO = "user_info";
    public static final String TOKEN = "token";
    public static final String IMEI = "imei";
    /**
     * Invite rule text from the settings answer; "@@" marks a line break.
     */
    public static final String INVITE_RULE = "invite_rule";
    public static final String KEFU_H5_URL = "kefu_h5_url";

    /**
     * Signed in means a token is stored.
     */
    public static boolean isLogin() {
        // An empty stored token counts as signed out, the same as no token, so
        // PreferenceUtil.reset also signs the user out.
        return !TextUtils.isEmpty(PreferenceUtil.getString(TOKEN, ""));
    }
}
