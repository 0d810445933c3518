package com.umeng.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The update dialog's confirm: opens the new version's download address.
 */
class DownloadClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final String path;

    DownloadClickListener(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(path)));
    }
}
