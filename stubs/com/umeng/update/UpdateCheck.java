package com.umeng.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches the newest version's record, within a time limit, and posts the result: 0 with a higher
 * versionCode than the installed one, else 1; 3 when the server can't be read in time.
 */
class UpdateCheck implements Runnable {

    private static final int TIMEOUT = 5000;

    final Context context;

    UpdateCheck(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        UpdateResult result;
        try {
            // The record comes from the app's own update_url address, whereas the Umeng update SDK
            // asks Umeng's update service, keyed by the app's Umeng app key.
            URLConnection connection = new URL(context.getString(context.getResources()
                    .getIdentifier("update_url", "string", context.getPackageName()))).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            JSONObject json;
            try (InputStream in = connection.getInputStream()) {
                json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            }
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (json.getInt("versionCode") > installed) {
                result = new UpdateResult(context, 0, new UpdateResponse(json.getString("versionName"),
                        json.getString("updateLog"), json.getString("path")));
            } else {
                result = new UpdateResult(context, 1, null);
            }
        } catch (IOException | JSONException | PackageManager.NameNotFoundException e) {
            result = new UpdateResult(context, 3, null);
        }
        new Handler(Looper.getMainLooper()).post(result);
    }
}
