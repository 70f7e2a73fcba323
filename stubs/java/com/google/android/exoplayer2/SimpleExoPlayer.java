/*
 * Stand-in for ExoPlayer 2's SimpleExoPlayer, in the old API the video screen calls (the served
 * 2.14+ lacks it). A renderer is not rebuilt here: this plain player only takes the media
 * source's Uri, the play flag, stop and release, and shows nothing.
 */
package com.google.android.exoplayer2;

import android.net.Uri;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 3;

    private Uri mediaUri;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean released;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        mediaUri = ((ExtractorMediaSource) mediaSource).uri;
        playbackState = STATE_READY;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void stop() {
        playbackState = STATE_IDLE;
    }

    public void release() {
        playbackState = STATE_IDLE;
        released = true;
    }

    /** Stand-in only: the Uri of the prepared source. */
    public Uri getMediaUri() {
        return mediaUri;
    }

    /** Stand-in only: whether release() was called. */
    public boolean isReleased() {
        return released;
    }
}
