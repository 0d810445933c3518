/*
 * Wraps a plain-text ACTION_SEND intent in a chooser, so the user picks the target app. Callers
 * pass an Activity context, since no FLAG_ACTIVITY_NEW_TASK is added.
 */
package com.alsania.sunday.module.common.util;

import android.content.Context;
import android.content.Intent;

public class ShareHelper {

    /**
     * Opens a chooser titled title for sending text as plain text.
     */
    public static void share(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
