/*
 * Stand-in for keenfin's AudioView (not served): a plain view with only the members the app calls.
 * It plays the data source it is given through android.media.MediaPlayer.
 */
package com.keenfin.audioview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Draws no play button or seek bar, unlike keenfin's view.
 */
public class AudioView extends FrameLayout {
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(FileDescriptor fd) throws IOException {
        mediaPlayer.reset();
        mediaPlayer.setDataSource(fd);
        mediaPlayer.prepare();
    }

    public void start() {
        mediaPlayer.start();
    }
}
