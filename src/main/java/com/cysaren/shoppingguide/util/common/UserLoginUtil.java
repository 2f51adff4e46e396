package com.cysaren.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 登录状态:账号与 token 存在 SharedPreferences 里
 */
public class UserLoginUtil {

    private static final String PREFS_NAME = "user_login";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static void saveLogin(Context context, String account, String token) {
        prefs(context).edit()
                .putString(KEY_ACCOUNT, account)
                .putString(KEY_TOKEN, token)
                .apply();
    }

    public static String getAccount(Context context) {
        return prefs(context).getString(KEY_ACCOUNT, "");
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    public static void logout(Context context) {
        prefs(context).edit()
                .remove(KEY_ACCOUNT)
                .remove(KEY_TOKEN)
                .apply();
    }
}
