/* Stand-in for ExoPlayer 2 (the old API the video screen calls; a renderer, not rebuilt here): see SimpleExoPlayer. */
package com.google.android.exoplayer2.upstream;

/**
 * Measures nothing, unlike ExoPlayer's bandwidth estimator.
 */
public class DefaultBandwidthMeter implements BandwidthMeter {
}
