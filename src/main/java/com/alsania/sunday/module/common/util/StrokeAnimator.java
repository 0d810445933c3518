/*
 * Decodes every frame of a stroke file up front into an AnimationDrawable, then shows and starts
 * it on the given ImageView. KanaFragment calls setFileName before each start, and stop when the
 * overlay closes. The file is looked up in ResourceDownloader's folder, so the download must have
 * completed.
 */
package com.alsania.sunday.module.common.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.alsania.sunday.module.common.download.ResourceDownloader;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays a stroke file of the downloaded folder on an ImageView, in a loop. A stroke file holds
 * the frames in order, each a 4-byte big-endian length followed by that many bytes of PNG.
 */
public class StrokeAnimator {

    /**
     * Milliseconds each frame is shown; four frames loop every 1200 ms.
     */
    private static final int FRAME_DURATION = 300;

    private Context context;
    private String fileName;
    private ImageView imageView;
    private AnimationDrawable animation;

    public StrokeAnimator(Context context, String fileName, ImageView imageView) {
        this.context = context;
        this.fileName = fileName;
        this.imageView = imageView;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void start() {
        animation = new AnimationDrawable();
        File file = new File(ResourceDownloader.getInstance().getFolder(), fileName);
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            // available serves as the end-of-file check here. A file holding frames of 5 and 7
            // bytes is 4+5+4+7 = 20 bytes long and is read as two frames.
            while (in.available() > 0) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                animation.addFrame(new BitmapDrawable(context.getResources(),
                        BitmapFactory.decodeByteArray(frame, 0, frame.length)), FRAME_DURATION);
            }
        } catch (IOException e) {
            // A missing or truncated file keeps the frames read so far, possibly none, and the
            // drawable is still shown and started.
            Logger.log("StrokeAnimator", "cannot read " + fileName + ": " + e);
        }
        imageView.setImageDrawable(animation);
        animation.start();
    }

    public void stop() {
        if (animation != null) {
            animation.stop();
        }
    }
}
