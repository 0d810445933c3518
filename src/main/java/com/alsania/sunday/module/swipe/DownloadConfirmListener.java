package com.alsania.sunday.module.swipe;

import android.widget.Toast;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;
import com.alsania.sunday.module.common.download.ResourceDownloader;

/**
 * Attached by SwipeCardView.toggleStroke when resources need downloading. It shows a notice and
 * starts ResourceDownloader.
 */
class DownloadConfirmListener implements v {
    final SwipeCardView holder;

    DownloadConfirmListener(SwipeCardView holder) {
        this.holder = holder;
    }

    @Override
    public void a(h dialog, c_2 which) {
        // holder is used only for its context.
        Toast.makeText(holder.context, "正在后台下载，下载完成后将会以通知栏形式通知你,请稍等~", Toast.LENGTH_SHORT).show();
        ResourceDownloader.getInstance().startDownload();
    }
}
