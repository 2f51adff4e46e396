package com.cysaren.shoppingguide.util.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.cysaren.shoppingguide.common.App;

/**
 * 剪贴板
 */
public class ClipboardHelper {

    /**
     * 剪贴板第一项的文字,没有时返回 ""
     */
    public static String getText() {
        ClipboardManager clipboard = (ClipboardManager) App.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }
}
