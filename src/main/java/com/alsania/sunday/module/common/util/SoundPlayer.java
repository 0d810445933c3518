/*
 * Plays a list of asset clips back to back, using one MediaPlayer at a time. setSounds stores the
 * names, play restarts from the first, and each completion callback releases the finished player
 * before starting the next. Before play, init must have supplied a context and setSounds a
 * non-null array.
 */
package com.alsania.sunday.module.common.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays clips from the app's assets (sounds/name.wav), one after another.
 */
public class SoundPlayer implements MediaPlayer.OnCompletionListener {

    private static final SoundPlayer instance = new SoundPlayer();

    private Context context;
    private String[] sounds;
    private int next;
    private MediaPlayer player;

    public static SoundPlayer getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setSounds(String[] names) {
        this.sounds = names;
    }

    /**
     * Stops what is playing and plays the clips named by setSounds from the first.
     */
    public void play() {
        stop();
        next = 0;
        playNext();
    }

    private void playNext() {
        // Ends the chain. With a single name, the first completion reaches this point, because
        // next is already 1.
        if (next >= sounds.length) {
            return;
        }
        String name = sounds[next++];
        try (AssetFileDescriptor fd = context.getAssets().openFd("sounds/" + name + ".wav")) {
            // Each clip gets a fresh player; the completion listener is what moves on to the next
            // name.
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
            player.start();
        } catch (IOException e) {
            Logger.log("SoundPlayer", "cannot play " + name + ": " + e);
            // A clip that fails to open or prepare ends the chain, and the names after it are not
            // tried.
            stop();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
        playNext();
    }

    /**
     * Stops what is playing; release ends the player in any state.
     */
    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
