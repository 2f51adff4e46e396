/*
 * Keeps two values in one private SharedPreferences file. The first is the last keyword offered
 * from the clipboard. The second is the search history, stored as one newline-joined string with
 * the newest keyword first.
 */
package com.cysaren.shoppingguide.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cysaren.shoppingguide.common.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索记录:剪贴板上次提示的关键词，以及搜索历史（最近的在前，不重复）
 */
public class SearchHistoryStore {

    private static final String PREFS_NAME = "search_history";
    private static final String KEY_LAST_KEYWORD = "last_keyword";
    private static final String KEY_HISTORY = "history";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getLastKeyword() {
        String keyword = prefs().getString(KEY_LAST_KEYWORD, "");
        // A null from getString is mapped to an empty string, so callers can compare the result
        // without a null check.
        return keyword == null ? "" : keyword;
    }

    public static void setLastKeyword(String keyword) {
        prefs().edit().putString(KEY_LAST_KEYWORD, keyword).apply();
    }

    public static List<String> getHistory() {
        String history = prefs().getString(KEY_HISTORY, "");
        // An absent or empty value gives an empty mutable list. Otherwise the string is split on
        // newlines: a stored value of shoe, a newline, then bag gives [shoe, bag].
        return history.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(history.split("\n")));
    }

    public static void addHistory(String keyword) {
        List<String> history = getHistory();
        // Removing the keyword before inserting it at index 0 keeps entries unique: with history
        // [bag, shoe], adding shoe gives [shoe, bag].
        history.remove(keyword);
        history.add(0, keyword);
        prefs().edit().putString(KEY_HISTORY, TextUtils.join("\n", history)).apply();
    }

    public static void clearHistory() {
        prefs().edit().remove(KEY_HISTORY).apply();
    }
}
