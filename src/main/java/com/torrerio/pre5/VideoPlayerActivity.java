/*
 * Builds an ExoPlayer in one of two ways, chosen by the "type" extra, and starts playback at once.
 * For "video", compared without regard to case, it plays an mp4 from the assets folder named by
 * the filename extra, uses adaptive track selection and attaches the player to the on-screen view.
 * Any other type plays one fixed mp3 asset, ignores the filename and never sets the player on the
 * view. Back and the home arrow stop and release the player themselves, and onDestroy releases
 * whatever player exists.
 */
package com.torrerio.pre5;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * Plays a bundled asset chosen by the "filename", "title" and "type" intent extras. The player is
 * created in onCreate and released on Back or Home, and when the screen is destroyed.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    private SimpleExoPlayerView playerView;
    private SimpleExoPlayer player;
    private String filename;


    @Override
    public void onBackPressed() {
        // super runs first and finishes the activity; the player is stopped and released
        // afterwards, before onDestroy releases it again.
        super.onBackPressed();
        player.stop();
        player.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        filename=getIntent().getStringExtra("filename");
        final String title=getIntent().getStringExtra("title");
        // The extra is required: with no "type", equalsIgnoreCase is called on null and throws
        // NullPointerException.
        final String resType=getIntent().getStringExtra("type");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close_filter);
        }

        playerView = (SimpleExoPlayerView) findViewById(R.id.exo_player_view);

        if (resType.equalsIgnoreCase("video")) {
            String vidAddress = "asset:///grammarvideo/" + filename + ".mp4";
            Uri vidUri = Uri.parse(vidAddress);
            try {
                BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
                TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);

                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "exoplayerapp");
                // The two trailing nulls are the event handler and listener, so no load events are
                // reported.
                MediaSource videoSource = new ExtractorMediaSource(vidUri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
                playerView.setPlayer(player);
                player.prepare(videoSource);
                player.setPlayWhenReady(true);


            } catch (Exception e) {
                Log.e("PlayerActivity", " Exo player error. Says: " + e.toString());
            }
        } else {
            String vidAddress = "asset:///eday_english_unit01_01.mp3";
            Uri vidUri = Uri.parse(vidAddress);
            try {
                TrackSelector trackSelector = new DefaultTrackSelector();
                // EXTENSION_RENDERER_MODE_ON lets extension renderers be used when they are
                // present, alongside the built-in ones.
                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this, null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
                player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);

                // The user agent is built from the app name; only network data sources send it, so
                // it has no effect on asset reads.
                String userAgent = Util.getUserAgent(this, getResources().getString(R.string.app_name));
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
                MediaSource audioSource = new ExtractorMediaSource(vidUri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
                player.prepare(audioSource);
                player.setPlayWhenReady(true);

            } catch (Exception e) {
                Log.e("PlayerActivity", " Exo player error. Says: " + e.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Rotation and other exits release the player too.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:{
                // finish only schedules destruction, so the player is still usable for stop and
                // release on the next lines.
                finish();
                player.stop();
                player.release();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
