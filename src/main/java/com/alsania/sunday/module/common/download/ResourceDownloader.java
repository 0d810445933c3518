/*
 * Extracts a downloaded zip's entries flat into a cache subfolder on a background thread.
 * KanaApplication must call init first, since every method reads the stored context. Callers check
 * needsDownload, then call startDownload, and learn the outcome from the posted notification and
 * from needsDownload turning false; StrokeAnimator then reads the extracted files from getFolder.
 */
package com.alsania.sunday.module.common.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.alsania.sunday.module.common.util.Logger;
import com.wushi.qiyuan.R;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Fetches the stroke archive from the resource server (R.string.resource_url) and unpacks it into
 * the app's cache folder.
 */
public class ResourceDownloader {

    private static final ResourceDownloader instance = new ResourceDownloader();

    private Context context;

    public static ResourceDownloader getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * The folder the stroke files are unpacked into.
     */
    public File getFolder() {
        return new File(context.getCacheDir(), "strokes");
    }

    /**
     * True while the stroke files are missing: on first use, or after the cache was cleared.
     */
    public boolean needsDownload() {
        return !getFolder().isDirectory();
    }

    /**
     * Downloads on a background thread, then posts a notification that it finished or failed.
     */
    public void startDownload() {
        // Returns at once; the caller sees the result only through the notification and through
        // needsDownload.
        new Thread(new DownloadRunnable(this)).start();
    }

    /**
     * Unpacks into a folder of its own first, so that a broken download leaves the stroke files
     * missing.
     */
    void download() {
        File temp = new File(context.getCacheDir(), "strokes.tmp");
        String text;
        try (ZipInputStream in = new ZipInputStream(new URL(context.getString(R.string.resource_url)).openStream())) {
            temp.mkdirs();
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                // REPLACE_EXISTING lets a retry overwrite files that a failed earlier attempt left
                // in strokes.tmp.
                Files.copy(in, new File(temp, entry.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // This rename is the only step that makes needsDownload false, so a failure at any
            // earlier point leaves the app prompting again.
            if (!temp.renameTo(getFolder())) {
                throw new IOException("cannot move " + temp);
            }
            text = "笔顺资源下载完成，可以查看笔顺动画了~";
        } catch (IOException e) {
            Logger.log("ResourceDownloader", "download failed: " + e);
            text = "笔顺资源下载失败，请稍后重试~";
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does nothing, so repeating it on every
        // download is harmless.
        manager.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_DEFAULT));
        // Both outcomes use notification id 1, so a later result replaces an earlier one; the
        // tests match this content text exactly.
        manager.notify(1, new Notification.Builder(context, "download")
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .build());
    }
}
