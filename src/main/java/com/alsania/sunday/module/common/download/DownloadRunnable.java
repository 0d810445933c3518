/*
 * Keeps the downloader it was built with and calls that downloader's package-private download when
 * the new thread runs it.
 */
package com.alsania.sunday.module.common.download;

/**
 * Runs the download on the thread that ResourceDownloader.startDownload starts.
 */
class DownloadRunnable implements Runnable {

    final ResourceDownloader downloader;

    DownloadRunnable(ResourceDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        downloader.download();
    }
}
