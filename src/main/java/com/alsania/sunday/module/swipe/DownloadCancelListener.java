package com.alsania.sunday.module.swipe;

import android.content.Context;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Attached alongside DownloadConfirmListener. It does nothing, so no download starts and the card
 * keeps showing text.
 */
class DownloadCancelListener implements v {
    final Context context;

    DownloadCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(h dialog, c_2 which) {

    }
}
