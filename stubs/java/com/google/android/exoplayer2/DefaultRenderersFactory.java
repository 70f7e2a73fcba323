/* Stand-in for ExoPlayer 2 (the old API the video screen calls; a renderer, not rebuilt here): see SimpleExoPlayer. */
package com.google.android.exoplayer2;

import android.content.Context;

/**
 * Constructor arguments are ignored here; ExoPlayer's factory builds its renderers from them.
 */
public class DefaultRenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_ON = 1;

    public DefaultRenderersFactory(Context context, Object drmSessionManager, int extensionRendererMode) {
    }
}
