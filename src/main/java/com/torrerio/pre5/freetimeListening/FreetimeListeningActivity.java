package com.torrerio.pre5.freetimeListening;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torrerio.pre5.R;
import com.torrerio.pre5.category.AppData;
import com.torrerio.pre5.common.ActivationHelper;
import com.torrerio.pre5.common.AdmobManager;
import com.torrerio.pre5.playback.PlaybackCallback;
import com.torrerio.pre5.playback.PlaybackController;
import com.torrerio.pre5.records.TitledEntry;

import java.util.ArrayList;

public class FreetimeListeningActivity extends AppCompatActivity {
    ListView listView;
    private SeekBar seekBar;
    TextView exerciseNameView;

    PlaybackController playback;

    FreetimeListeningAdapter adapter;

    /**
     * Shared by every instance of this activity; onCreate clears and refills it.
     */
    static ArrayList<TitledEntry> items = new ArrayList<>();

    /**
     * Index of the track in progress, -1 before any pick. onPlaybackFinished advances from it.
     */
    int currentIndex = -1;

    AdmobManager admobManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        playback.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freetime_listening);

        // set title bar of activity
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("FREETIME LISTENING");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);// display up button
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close_filter);// change up button icon
        }

        admobManager = new AdmobManager(this);

        listView = (ListView) findViewById(R.id.listViewAudioBankAssets);

        Button playBtn = (Button) findViewById(R.id.button_play);
        Button pauseBtn = (Button) findViewById(R.id.button_pause);
        Button resetBtn = (Button) findViewById(R.id.button_reset);
        exerciseNameView = (TextView) findViewById(R.id.exerciseID);
        seekBar = (SeekBar) findViewById(R.id.seekbar_audio);

        // click event of pause button
        pauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playback.mediaPlayer != null) {
                    if (playback.mediaPlayer.isPlaying()) {
                        playback.mediaPlayer.pause();
                    }
                }
            }
        });

        // click event of play button
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playback.play();
            }
        });

        // click event of reset button
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resetting the media player and getting default state
                if (playback.mediaPlayer != null) {
                    // reset() empties the player, so the current track is loaded again before the
                    // controller's own stop().
                    playback.mediaPlayer.reset();
                    playback.load(playback.currentTrack);
                    playback.stop();
                }
            }
        });

        // listener of seek bar
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Holds only user-made positions, so the seek on release uses the drag target, not
            // playback updates.
            int progress = 0;

            // this method called when user starts moving the slider
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While true, onPositionChanged leaves the thumb alone so playback updates don't
                // fight the drag.
                userSeeking = true;
            }

            // this method called when user moves the slider. Current value of slider will be reflected via progress
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                if (fromUser) this.progress = progresValue;
            }

            // this method called when user stops sliding the seek bar after when changing progress.
            // Seek bar will stop to user can select perfect value and seek audio player to that playback position
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userSeeking = false;
                if (playback.mediaPlayer != null) {
                    // Progress shares units with the duration given to onDurationSet, which seekTo
                    // reads as milliseconds.
                    playback.mediaPlayer.seekTo(progress);
                }
            }
        });

        // Created before the list and buttons can be used, since every handler calls playback.
        initializePlaybackController();

        // inserting values to arrayList
        items.clear();
        items.addAll(AppData.audioTracks);

        adapter = new FreetimeListeningAdapter(FreetimeListeningActivity.this, items);
        adapter.setPlayingPosition(-1);
        listView.setAdapter(adapter);

        // listView item click event
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Playback stops on every tap, even when the tapped row is locked or a heading.
                playback.stop();
                admobManager.showInterstitial(true);

                // Same lock rule as the adapter: units after 2 need activation; a locked row only
                // shows the activation prompt.
                if (items.get(position).level > 2 && !ActivationHelper.isDeviceActivated(FreetimeListeningActivity.this)) {
                    ActivationHelper.showActivationRequired(FreetimeListeningActivity.this);
                } else {
                    if (!items.get(position).type.equalsIgnoreCase("title")) {
                        adapter.setPlayingPosition(position);
                        currentIndex = position;

                        // creating and starting mediaPlayer
                        playback.load(items.get(position).audioName);
                        Log.d("FreeTListeningActivity", "onStart: create MediaPlayer");

                        exerciseNameView.setText(items.get(position).text);
                        playback.play();
                    }
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                playback.stop();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Shared by the seek bar listener and the playback callback.
     */
    boolean userSeeking = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // stop() above only ends the progress timer; the player itself is freed here.
        playback.release();
        super.onDestroy();
    }

    private void initializePlaybackController() {
        PlaybackController mediaPlayerHolder = new PlaybackController(FreetimeListeningActivity.this);
        Log.d("FreeTListeningActivity", "initializePlaybackController: created MediaPlayerHolder");
        ActivityPlaybackListener callback = new ActivityPlaybackListener();
        mediaPlayerHolder.listener = callback;
        playback = mediaPlayerHolder;
        Log.d("FreeTListeningActivity", "initializePlaybackController: MediaPlayerHolder progress callback set");
    }

    public final class ActivityPlaybackListener implements PlaybackCallback {

        @Override
        public final void onDurationSet(int duration) {
            // Max equals the duration so a progress value can go straight to seekTo.
            seekBar.setMax(duration);
            Log.d("FreeTListeningActivity", String.format("setPlaybackDuration: setMax(%d)", duration));
        }

        @Override
        public final void onPositionChanged(int position) {
            if (!userSeeking) {
                // The animated setProgress overload only exists from API level 24 (N).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    seekBar.setProgress(position, true);
                } else {
                    seekBar.setProgress(position);
                }

                Log.d("FreeTListeningActivity", String.format("setPlaybackPosition: setProgress(%d)", position));
            }
        }

        @Override
        public final void onPlaybackFinished() {
            Toast.makeText(FreetimeListeningActivity.this.getApplicationContext(), "Compeleted", Toast.LENGTH_SHORT).show();
            playback.stop();
            // Wraps to the first row after the last: with 10 items, index 9 becomes 10 and then 0.
            // Headings are passed over, and a locked unit ends the run, as a tap on it plays nothing.
            do {
                currentIndex = currentIndex + 1;
                if (currentIndex == items.size())
                    currentIndex = 0;
            } while (items.get(currentIndex).type.equalsIgnoreCase("title"));
            if (items.get(currentIndex).level > 2 && !ActivationHelper.isDeviceActivated(FreetimeListeningActivity.this)) {
                adapter.setPlayingPosition(-1);
                return;
            }
            adapter.setPlayingPosition(currentIndex);

            playback.load(items.get(currentIndex).audioName);
            Log.d("FreeTListeningActivity", "onStart: create MediaPlayer");

            exerciseNameView.setText(items.get(currentIndex).text);
            playback.play();
        }
    }
}
