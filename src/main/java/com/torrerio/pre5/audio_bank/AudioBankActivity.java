/*
 * Lists audio-bank tracks and plays the tapped one, with a seek bar and play, pause and reset
 * buttons. onCreate fills the static tracks list from every Realm LessonItem record, followed by
 * LessonList.lessons. It hands that same list to AudioBankAdapter and wires a MediaPlayerHolder
 * whose PlaybackUiCallback drives the seek bar. A tap releases the current player, checks the
 * activation gate, marks the row, then loads and plays its audioName. The seeking flag, shared by
 * the seek bar listener and the callback, holds back timer updates while the user drags, and
 * pause, stop, back and home all release the player.
 */
package com.torrerio.pre5.audio_bank;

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

import com.torrerio.pre5.R;
import com.torrerio.pre5.category.LessonList;
import com.torrerio.pre5.common.ActivationHelper;
import com.torrerio.pre5.common.AdmobManager;
import com.torrerio.pre5.data.DataManager;
import com.torrerio.pre5.playback.MediaPlayerHolder;
import com.torrerio.pre5.playback.PlaybackCallback;
import com.torrerio.pre5.records.LessonItem;
import com.torrerio.pre5.records.TitledEntry;

import io.realm.RealmResults;

import java.util.ArrayList;

public class AudioBankActivity extends AppCompatActivity {

    ListView listView;
    /**
     * Static, so it outlives the activity; onCreate clears it before refilling, which keeps a
     * recreated activity from doubling the rows.
     */
    static ArrayList<TitledEntry> tracks = new ArrayList<TitledEntry>();
    TextView exerciseLabel;
    private SeekBar seekBar;

    MediaPlayerHolder playbackController;
    AdmobManager admobManager;
    AudioBankAdapter adapter;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        playbackController.release();
        Log.d("FreetimeListeningActivity", "onStop: release MediaPlayer");
    }


    /**
     * Turns player reports into seek bar state: the duration becomes the bar's maximum and each
     * position its progress, both in the player's milliseconds.
     */
    public final class PlaybackUiCallback implements PlaybackCallback {

        @Override
        public final void onPlaybackFinished() {
        }

        @Override
        public final void onDurationSet(int duration) {
            seekBar.setMax(duration);
            Log.d("FreetimeListeningActivity", String.format("setPlaybackDuration: setMax(%d)", duration));
        }

        @Override
        public final void onPositionChanged(int position) {
            // Skipped while the user holds the thumb, otherwise the one-second timer would pull it
            // back to the playing position mid-drag.
            if (!seeking) {
                // The animated setProgress(int, boolean) exists only from API 24; older devices
                // jump without animation.
                if (Build.VERSION.SDK_INT >= 24) {
                    seekBar.setProgress(position, true);
                } else {
                    seekBar.setProgress(position);
                }
                Log.d("FreetimeListeningActivity", String.format("setPlaybackPosition: setProgress(%d)", position));
            }
        }

    }

    boolean seeking = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_bank);

        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("AUDIO BANK");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev_white);
        }
        admobManager = new AdmobManager(this);
        listView = (ListView) findViewById(R.id.listViewAudioBankAssets);
        Button playButton = (Button) findViewById(R.id.button_play);
        Button pauseButton = (Button) findViewById(R.id.button_pause);
        Button resetButton = (Button) findViewById(R.id.button_reset);
        exerciseLabel = (TextView) findViewById(R.id.exerciseID);
        seekBar = (SeekBar) findViewById(R.id.seekbar_audio);

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing leaves the progress timer alive, but its task sends nothing while the
                // player isn't playing, so the bar stays where it was.
                if ((playbackController.mediaPlayer != null) && (playbackController.mediaPlayer.isPlaying())) {
                    playbackController.mediaPlayer.pause();
                };
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a track has loaded, since play() needs a player; a paused
                // track resumes from its position.
                playbackController.play();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rewind by reloading the current track and stopping progress updates
                if (playbackController.mediaPlayer != null) {
                    playbackController.mediaPlayer.reset();
                    // The player is non-null here, so load reuses it, prepares the same asset and
                    // reports its duration and position 0; if loading fails the player is
                    // released.
                    playbackController.load(playbackController.currentTrack);
                    playbackController.stop();
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            // Keeps the last value the user dragged to; progress set by the callback is filtered
            // out through fromUser so it can't replace that choice.
            int pendingSeekPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    pendingSeekPosition = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (playbackController.mediaPlayer != null) {
                    // Example: a drag released at progress 42000 seeks to 42000 ms, since the
                    // bar's maximum is the duration in milliseconds.
                    playbackController.mediaPlayer.seekTo(pendingSeekPosition);
                }
            }
        });

        playbackController = new MediaPlayerHolder(this);
        Log.d("FreetimeListeningActivity", "initializePlaybackController: created MediaPlayerHolder");

        PlaybackUiCallback playbackUiCallback = new PlaybackUiCallback();
        // Set before any load so the first onDurationSet reaches the seek bar.
        playbackController.listener = playbackUiCallback;
        Log.d("FreetimeListeningActivity", "initializePlaybackController: MediaPlayerHolder progress callback set");

        tracks.clear();
        DataManager dm = DataManager.getInstance(this);
        RealmResults<LessonItem> dataList = dm.realm.where(LessonItem.class).findAll();
        ArrayList<TitledEntry> customizedData = new ArrayList<>();
        for (LessonItem lesson : dataList){
            TitledEntry item;
            // Records whose name contains "title" become header entries built from the literal
            // "title" plus level and code; the rest become entries marked "AUDIO".
            if (lesson.getName().contains("title")){
                item = new TitledEntry("title", lesson.getLevel(), "title", lesson.getCode(), "title");
            } else {
                item = new TitledEntry(lesson.getName(), lesson.getLevel(), lesson.getDescription(), lesson.getCode(), "AUDIO");
            }
            customizedData.add(item);
        }
        tracks.addAll(customizedData);

        tracks.addAll(LessonList.lessons);



        adapter = new AudioBankAdapter(this, tracks);
        adapter.setSelectedPosition(-1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Release comes first, so tapping any row, even a header or a locked one, stops
                // what was playing, and the next load creates a fresh player.
                playbackController.release();
                admobManager.showInterstitial(true);
                // Rows above level 2 need activation; for example a level 3 row on a non-activated
                // device only shows the prompt and loads nothing.
                if ((tracks.get(position).level > 2) && (!ActivationHelper.isDeviceActivated(AudioBankActivity.this))){
                    ActivationHelper.showActivationRequired(AudioBankActivity.this);
                    return;
                };

                // Header rows (type "title", any case) are not playable; any other row is marked,
                // its audio loaded, its text shown and playback started.
                if ( ! tracks.get(position).type.equalsIgnoreCase("title")){
                    adapter.setSelectedPosition(position);
                    playbackController.load(tracks.get(position).audioName);
                    exerciseLabel.setText(tracks.get(position).text);
                    playbackController.play();
                };

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        String msg;
        // On a rotation with audio playing the player is kept; every other stop releases it.
        if (isChangingConfigurations()) {
            if ((playbackController.mediaPlayer != null) && (playbackController.mediaPlayer.isPlaying())) {
                msg = "onStop: don't release MediaPlayer as screen is rotating & playing";
            } else {
                msg = "onStop: release MediaPlayer";
                playbackController.release();
            }
        } else {
            msg = "onStop: release MediaPlayer";
            playbackController.release();
        }
        Log.d("FreetimeListeningActivity", msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playbackController.release();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                // Home releases the player and finishes; the call still falls through to super,
                // which supplies the return value.
                playbackController.release();
                finish();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
