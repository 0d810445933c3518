/*
 * Runs once per process before any activity starts, so both singletons hold a context before any
 * fragment calls play, getFolder or needsDownload.
 */
package com.alsania.sunday.module;

import android.app.Application;

import com.alsania.sunday.module.common.download.ResourceDownloader;
import com.alsania.sunday.module.common.util.SoundPlayer;

/**
 * Hands the application context to the singletons that need one.
 */
public class KanaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SoundPlayer.getInstance().init(this);
        ResourceDownloader.getInstance().init(this);
    }
}
