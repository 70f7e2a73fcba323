/*
 * Plays MP3 files from the freetime asset folder through one lazily created MediaPlayer and
 * reports duration, position and completion to a PlaybackCallback. Calls go load() first, then
 * play(); stop() ends the one-second position timer, and release() also frees the player, after
 * which load() starts over with a new one.
 */
package com.torrerio.pre5.playback;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class PlaybackController {

    private final Context appContext;

    public PlaybackCallback listener;

    public MediaPlayer mediaPlayer;
    private ScheduledExecutorService progressExecutor;
    private Runnable progressTask;
    public String currentTrack;

    public PlaybackController(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Null-safe and repeatable. The progress timer stops first, and the next load() creates a new
     * player.
     */
    public void release() {
        stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void load(String trackName) {
        // Stored before loading, so it names the track even if loading fails.
        currentTrack = trackName;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Completion stops the timer, which reports 0, and then tells the listener.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stop();
                    if (listener != null) {
                        listener.onPlaybackFinished();
                    }
                }
            });
        }
        // A reused player is reset before it takes the next source.
        mediaPlayer.reset();

        try {
            // Example: trackName "L1" opens freetime/L1.mp3.
            AssetFileDescriptor afd = appContext.getAssets().openFd("freetime/" +trackName+".mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (Exception e) {
            // A track that can't be loaded leaves no player, so play() does nothing.
            release();
            return;
        }

        try {
            // prepare() blocks until the file is ready, so getDuration below has a value.
            mediaPlayer.prepare();
        } catch (Exception e) {
            release();
            return;
        }

        int duration = mediaPlayer.getDuration();
        if (listener != null) {
            listener.onDurationSet(duration);
            listener.onPositionChanged(0);
        }
    }

    public void play() {
        // The isPlaying guard keeps repeated presses during playback from adding timers.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (progressExecutor == null) {
                progressExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            if (progressTask == null) {
                progressTask = new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the executor's thread and stays silent unless the player is
                        // playing.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            int position = mediaPlayer.getCurrentPosition();
                            if (listener != null) {
                                listener.onPositionChanged(position);
                            }
                        }
                    }
                };
            }
            // Reports at once, then every 1000 ms until stop().
            progressExecutor.scheduleAtFixedRate(progressTask, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public void stop() {
        if (progressExecutor != null) {
            // shutdownNow cancels the repeating task, and a shut-down executor can't take new
            // work, so the fields are cleared for the next play().
            progressExecutor.shutdownNow();
            progressExecutor = null;
            progressTask = null;
            if (listener != null) {
                listener.onPositionChanged(0);
            }
        }
    }

}
