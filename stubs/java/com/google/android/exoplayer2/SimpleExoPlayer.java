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
    private Uri mediaUri;
    private boolean playWhenReady;
    private boolean released;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        // Only the Uri is kept, and any source that is not an ExtractorMediaSource throws
        // ClassCastException; ExoPlayer loads and renders any MediaSource.
        mediaUri = ((ExtractorMediaSource) mediaSource).uri;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void stop() {
        // Nothing plays here, so there is nothing to stop.
    }

    public void release() {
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
