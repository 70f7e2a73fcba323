/*
 * Wraps one MediaPlayer that plays MP3 files from the audiobank asset folder and reports to a
 * PlaybackCallback. load() creates the player on first use, resets it, opens and prepares the
 * asset, then reports duration and position 0. play() starts it along with a single-thread timer
 * that reports the position each second, stop() ends the timer, and release() also frees the
 * player. load() must come before play(), and after a release or a failed load the next load
 * builds a new player.
 */
package com.torrerio.pre5.playback;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class MediaPlayerHolder {

        private final Context appContext;

        /**
         * May be null; every call through it is guarded.
         */
        public PlaybackCallback listener;

        public MediaPlayer mediaPlayer;
        private ScheduledExecutorService progressExecutor;
        private Runnable progressTask;
        /**
         * Set even when the load fails, so a later reload uses the same name.
         */
        public String currentTrack;

        public MediaPlayerHolder(Context context) {
            this.appContext = context.getApplicationContext();
        }

        /**
         * Null-safe and repeatable. The progress timer stops first, and the next load() creates a
         * new player with its completion listener.
         */
        public void release() {
            stop();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        public void load(String trackName) {
            currentTrack = trackName;
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                // On completion the timer stops, reporting 0, before the listener hears of the
                // end.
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
                // Example: trackName "L1" opens audiobank/L1.mp3; offset and length pick the
                // file's bytes inside the package.
                AssetFileDescriptor afd = appContext.getAssets().openFd("audiobank/" +trackName+".mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            } catch (Exception e) {
                // A track that can't be loaded leaves no player, so play() does nothing.
                release();
                return;
            }

            try {
                // Synchronous, so the duration is known right after.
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
            // Only a loaded, non-playing player starts, so pressing play during playback changes
            // nothing.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                if (progressExecutor == null) {
                    progressExecutor = Executors.newSingleThreadScheduledExecutor();
                }
                if (progressTask == null) {
                    progressTask = new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the executor's thread and reports only while playing, so a
                            // paused track sends no positions.
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                int position = mediaPlayer.getCurrentPosition();
                                if (listener != null) {
                                    listener.onPositionChanged(position);
                                }
                            }
                        }
                    };
                }
                // The first report is immediate, then one every 1000 ms.
                progressExecutor.scheduleAtFixedRate(progressTask, 0, 1000, TimeUnit.MILLISECONDS);
            }
        }

        public void stop() {
            if (progressExecutor != null) {
                // A shut-down executor can't be reused, so both fields are nulled and the next
                // play() builds new ones; position 0 is sent only when a timer existed.
                progressExecutor.shutdownNow();
                progressExecutor = null;
                progressTask = null;
                if (listener != null) {
                    listener.onPositionChanged(0);
                }
            }
        }

    }
