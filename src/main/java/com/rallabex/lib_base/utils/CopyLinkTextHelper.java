package com.rallabex.lib_base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard of the given context.
 */
public class CopyLinkTextHelper {

    private final ClipboardManager clipboardManager;

    private CopyLinkTextHelper(Context context) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * A helper bound to this context; nothing is kept between calls, so it never holds a stale
     * context.
     */
    public static CopyLinkTextHelper getInstance(Context context) {
        return new CopyLinkTextHelper(context);
    }

    public void CopyText(String text) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
