/*
 * Walks the Grammar Review path. The fifth dashboard card opens SubCategoryListActivity with
 * twelve units. A unit opens GrammarVideosListActivity, and a video row starts VideoPlayerActivity
 * with filename, title and type extras. open builds the player screen from exactly those extras,
 * and player reads the activity's private player field by reflection so the tests can check the
 * media URI, play-when-ready and release. Release is checked on back, on the home menu item and on
 * recreate.
 */
package com.torrerio.pre5;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.torrerio.pre5.subCategories.SubCategoryListActivity;
import com.torrerio.pre5.unitGrammarVideos.GrammarVideosListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Grammar Review: units, the unit's videos, the player. */
@RunWith(RobolectricTestRunner.class)
public class GrammarTest {

    /**
     * Always uses the first video of unit 3, so only the type extra differs between the video and
     * audio cases.
     */
    private static ActivityController<VideoPlayerActivity> open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("filename", "grammar_3_1_1").putExtra("title", "Past Simple | Positive").putExtra("type", type);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
    }

    /**
     * Depends on the field being named player; renaming it in VideoPlayerActivity breaks every
     * player test.
     */
    private static SimpleExoPlayer player(ActivityController<VideoPlayerActivity> screen) {
        return ReflectionHelpers.getField(screen.get(), "player");
    }

    @Test
    public void dashboardCardOpensTheUnits() {
        Support.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView cards = main.findViewById(R.id.card_recycler_view);
        // Adapter position 4 is the grammar card. visible() is needed so the RecyclerView lays out
        // and findViewHolderForAdapterPosition returns a holder.
        cards.findViewHolderForAdapterPosition(4).itemView.performClick();
        SubCategoryListActivity units = Robolectric.buildActivity(SubCategoryListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("GRAMMAR REVIEW", units.getSupportActionBar().getTitle());
        ListView list = units.findViewById(R.id.listViewAllValyutki);
        assertEquals(12, list.getAdapter().getCount());
        ImageView lock = list.getAdapter().getView(2, null, list).findViewById(R.id.imvArrowIcon);
        assertEquals(R.drawable.ic_lock, shadowOf(lock.getDrawable()).getCreatedFromResId());

        // Position 2 (unit 3) is locked and only raises the activation dialog. Position 1 opens
        // its videos with unitID 2 and title UNIT 2, so the id is the position plus one.
        shadowOf(list).performItemClick(2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(units).getNextStartedActivity());
        shadowOf(list).performItemClick(1);
        Intent videos = shadowOf(units).getNextStartedActivity();
        assertEquals(GrammarVideosListActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals(2, videos.getIntExtra("unitID", 0));
        assertEquals("UNIT 2", videos.getStringExtra("unitTitle"));
    }

    @Test
    public void unitListsItsVideosAndOpensThePlayer() {
        Support.prepare();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrammarVideosListActivity.class)
                .putExtra("unitID", 3).putExtra("unitTitle", "UNIT 3");
        GrammarVideosListActivity screen = Robolectric.buildActivity(GrammarVideosListActivity.class, intent).setup().get();
        assertEquals("UNIT 3", screen.getSupportActionBar().getTitle());
        ListView list = screen.findViewById(R.id.listViewAllValyutki);
        // Unit 3 lists nine videos. The first row's extras are the same ones that open later
        // passes to the player.
        assertEquals(9, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("grammar_3_1_1", player.getStringExtra("filename"));
        assertEquals("Past Simple | Positive", player.getStringExtra("title"));
        assertEquals("video", player.getStringExtra("type"));
    }

    @Test
    public void playerPlaysTheAssetAndIsReleasedOnLeaving() {
        Support.prepare();
        ActivityController<VideoPlayerActivity> video = open("video");
        // For type video, the filename is looked up as an mp4 under the grammarvideo asset folder.
        assertEquals("asset:///grammarvideo/grammar_3_1_1.mp4", player(video).getMediaUri().toString());
        // The view on screen holds the same player instance, and playback starts without a tap.
        assertSame(player(video), ((SimpleExoPlayerView) video.get().findViewById(R.id.exo_player_view)).getPlayer());
        assertTrue(player(video).getPlayWhenReady());
        // Leaving with back has to release the player.
        video.get().onBackPressed();
        assertTrue(player(video).isReleased());

        ActivityController<VideoPlayerActivity> audio = open("audio");
        // For type audio, the URI is a fixed mp3 at the asset root and does not come from the
        // filename extra.
        assertEquals("asset:///eday_english_unit01_01.mp3", player(audio).getMediaUri().toString());
        assertTrue(player(audio).getPlayWhenReady());
        // The home item both releases the player and finishes the screen.
        audio.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(player(audio).isReleased());
        assertTrue(audio.get().isFinishing());

        ActivityController<VideoPlayerActivity> rotated = open("video");
        SimpleExoPlayer before = player(rotated);
        // recreate destroys the first activity instance, and the player that instance held must be
        // released by then.
        rotated.recreate();
        assertTrue(before.isReleased());
    }
}
