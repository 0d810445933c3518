/*
 * Negative-button callback for the stroke download prompt; it keeps the given context but takes no
 * action of its own when pressed.
 */
package com.alsania.sunday.module.swipe;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DownloadCancelListener implements MaterialDialog.SingleButtonCallback {
    final Context context;

    DownloadCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {

    }
}
