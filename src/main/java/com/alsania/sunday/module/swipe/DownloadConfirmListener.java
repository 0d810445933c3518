/*
 * Positive-button callback for the stroke download prompt: pressing it shows a short toast in the
 * given context, then asks the shared ResourceDownloader instance to begin fetching.
 */
package com.alsania.sunday.module.swipe;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alsania.sunday.module.common.download.ResourceDownloader;

/**
 * Attached by SwipeCardView.showDownloadPrompt when resources need downloading. It shows a notice and
 * starts ResourceDownloader.
 */
class DownloadConfirmListener implements MaterialDialog.SingleButtonCallback {
    final Context context;

    DownloadConfirmListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Toast.makeText(context, "正在后台下载，下载完成后将会以通知栏形式通知你,请稍等~", Toast.LENGTH_SHORT).show();
        // The held context is used only for the toast; the download call itself takes no
        // arguments.
        ResourceDownloader.getInstance().startDownload();
    }
}
