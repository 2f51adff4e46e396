package com.cysaren.shoppingguide.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.cysaren.shoppingguide.common.App;

/**
 * 搜索记录:上次搜索的关键词
 */
public class SearchHistoryStore {

    private static final String PREFS_NAME = "search_history";
    private static final String KEY_LAST_KEYWORD = "last_keyword";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getLastKeyword() {
        String keyword = prefs().getString(KEY_LAST_KEYWORD, "");
        return keyword == null ? "" : keyword;
    }

    public static void setLastKeyword(String keyword) {
        prefs().edit().putString(KEY_LAST_KEYWORD, keyword).apply();
    }
}
