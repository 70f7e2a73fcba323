/*
 * Shows one unit's everyday-English dialogue lines and plays a clip from assets when a line is
 * tapped. onCreate reads the unit from the intent, then loadContents merges the database rows for
 * that unit with static catalog entries, hands the list to EverydayEnglishUnitContentsAdapter and
 * wires taps to one shared MediaPlayer. Playing state lives in the items themselves: the adapter
 * flags the tapped row, the click handler reads that flag to toggle playback, and the completion
 * listener clears it.
 */
package com.torrerio.pre5.eday_english;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torrerio.pre5.R;
import com.torrerio.pre5.category.DialogueCatalog;
import com.torrerio.pre5.common.AdmobManager;
import com.torrerio.pre5.data.DataManager;
import com.torrerio.pre5.records.EverydayEnglishContentItem;
import com.torrerio.pre5.records.ShortEntry;

import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;

public class EverydayEnglishUnitContents extends AppCompatActivity {

    private String unitName;
    private int unitId;
    private EverydayEnglishUnitContentsAdapter adapter;
    ListView listView;

    /**
     * Static and shared with the adapter, which keeps this same list object, so the playingState
     * set through the adapter is what the click handler reads back; loadContents clears it before
     * refilling.
     */
    static ArrayList<EverydayEnglishContentItem> contentItems = new ArrayList<>();

    private AdmobManager admobManager;

    /**
     * One player serves every row: each new tap stops, resets and reloads it instead of creating
     * another player.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eday_eng_unit_contents);

        unitId = getIntent().getIntExtra("unitID", 0);
        unitName = getIntent().getStringExtra("unitName");
        // set title bar of activity
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(unitName + " EVERY DAY ENGLISH");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev_white);
        }

        admobManager = new AdmobManager(this);

        listView = (ListView) findViewById(R.id.listViewEdayUnitContents);

        // This fires only after a clip plays through, by which time loadContents has created the
        // adapter; clearing the position turns the stop icon back into a listen icon.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                adapter.setPlayingPosition(-1);
            }
        });

        loadContents();
    }

    private void loadContents() {
        contentItems.clear();

        DataManager dm = DataManager.getInstance(EverydayEnglishUnitContents.this);

        // getting dialogues of the current unit from realm database
        RealmResults<ShortEntry> dialogues = dm.realm.where(ShortEntry.class)
                .equalTo("unitID", unitId)
                .findAll();

        // appending database data to a new list for fetching
        ArrayList<EverydayEnglishContentItem> tempList = new ArrayList<>();
        for (ShortEntry movieEntry : dialogues) {
            // Stored text holds the two-character sequences backslash-t and backslash-n; these
            // become a real tab and a real newline, so a stored backslash followed by n splits the
            // displayed line.
            String dialogText = movieEntry.getText()
                    .replace("\\t", "\t")
                    .replace("\\n", "\n");
            tempList.add(new EverydayEnglishContentItem(
                    movieEntry.getAudioName(),
                    movieEntry.getId(),
                    dialogText,
                    "ROW"
            ));
        }

        // adding static data of dialogues to a new list
        ArrayList<EverydayEnglishContentItem> tmpTexts = new ArrayList<>();
        // The catalog must return at least one entry for the unit, because its first entry is read
        // unconditionally and becomes the heading row.
        tmpTexts.addAll(DialogueCatalog.entriesForUnit(unitId));
        contentItems.add(tmpTexts.get(0));

        // merging both arrays.
        // So, the first static entry will add as title at the beginning of the list,
        // dynamic data will show after it and the remaining static entries at the end
        contentItems.addAll(tempList);
        // The loop starts at 1 because entry 0 was already placed first; for example, with three
        // catalog entries and four database rows the order is catalog 0, the four rows, then
        // catalog 1 and 2.
        for (int i = 1; i < tmpTexts.size(); i++) {
            contentItems.add(tmpTexts.get(i));
        }

        adapter = new EverydayEnglishUnitContentsAdapter(EverydayEnglishUnitContents.this, contentItems);
        adapter.setPlayingPosition(-1);

        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Heading rows, whose type matches title case-insensitively, ignore taps; database
                // rows carry type ROW and are playable.
                if (!contentItems.get(position).type.equalsIgnoreCase("title")) {
                    admobManager.showInterstitial(true);
                    // A row not flagged as playing starts its clip; tapping the playing row again
                    // takes the else branch and stops it.
                    if (contentItems.get(position).playingState != 1) {
                        // The row is flagged before the audio loads, so the stop icon shows at
                        // once.
                        adapter.setPlayingPosition(position);
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        try {
                            // reset returns the player to idle so a new data source can be set,
                            // whether the player was stopped, completed or never used.
                            mediaPlayer.reset();
                            // Clips are read from assets/everyday/ under the item's audio name
                            // with .mp3 appended; prepare runs synchronously before start.
                            AssetFileDescriptor audioFile = getAssets().openFd("everyday/" + contentItems.get(position).audioName + ".mp3");
                            mediaPlayer.setDataSource(audioFile.getFileDescriptor(), audioFile.getStartOffset(), audioFile.getLength());
                            audioFile.close();
                            mediaPlayer.prepare();
                            mediaPlayer.start();

                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        adapter.setPlayingPosition(-1);
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Back and the up button only stop the clip; the player itself is freed here.
        mediaPlayer.release();
        super.onDestroy();
    }
}
