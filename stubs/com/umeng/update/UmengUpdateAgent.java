package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the update SDK: update fetches the newest version's record (JSON with versionCode,
 * versionName, updateLog and path) from the address in the app's string setting update_url, and
 * compares it with the installed version.
 */
public class UmengUpdateAgent {

    private static boolean autoPopup = true;
    private static UmengUpdateListener listener;

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /**
     * Off wifi the result is status 2 at once; otherwise the check runs on a thread of its own.
     */
    public static void update(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || network.getType() != ConnectivityManager.TYPE_WIFI) {
            new UpdateResult(context, 2, null).run();
        } else {
            new Thread(new UpdateCheck(context)).start();
        }
    }

    /**
     * Tells the listener, and with auto popup on shows the dialog of a new version.
     */
    static void deliver(Context context, int status, UpdateResponse response) {
        if (listener != null) {
            listener.onUpdateReturned(status, response);
        }
        if (autoPopup && status == 0) {
            showUpdateDialog(context, response);
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + response.version)
                .setMessage(response.updateLog)
                .setPositiveButton("立即更新", new DownloadClickListener(context, response.path))
                .setNegativeButton("以后再说", null)
                .show();
    }
}
