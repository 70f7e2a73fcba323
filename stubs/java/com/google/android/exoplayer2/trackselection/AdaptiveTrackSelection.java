/* Stand-in for ExoPlayer 2 (the old API the video screen calls; a renderer, not rebuilt here): see SimpleExoPlayer. */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection implements TrackSelection {
    public static final class Factory implements TrackSelection.Factory {
        /**
         * The meter is ignored; ExoPlayer's factory uses it to choose tracks.
         */
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
