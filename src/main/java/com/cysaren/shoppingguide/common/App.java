/*
 * Keeps the application Context in a static field when the process starts, so static code such as
 * ApiClient can read resources and settings without its own Context.
 */
package com.cysaren.shoppingguide.common;

import android.app.Application;
import android.content.Context;

import com.dataoke.shoppingguide.app477103.R;

/**
 * 应用入口,保存全局 Context
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // 应用主题也用于以应用Context填充的布局
        setTheme(R.style.AppTheme);
        context = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
