package com.torrerio.pre5.playback;

/**
 * Playback events from the holder. Durations and positions are in milliseconds.
 */
public interface PlaybackCallback {

    public void onPlaybackFinished();

    public void onDurationSet(int duration);

    public void onPositionChanged(int position);
}
