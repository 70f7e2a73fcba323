/* Stand-in for ExoPlayer 2 (the old API the video screen calls; a renderer, not rebuilt here): see SimpleExoPlayer. */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExtractorMediaSource implements MediaSource {
    public interface EventListener {
    }

    public final Uri uri;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory,
                                DefaultExtractorsFactory extractorsFactory, Handler eventHandler,
                                EventListener eventListener) {
        // Only the Uri is kept; the data source factory, extractors factory, handler and listener
        // are ignored.
        this.uri = uri;
    }
}
