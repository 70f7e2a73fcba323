/*
 * Exercises the audio screens: Free Time Listening, Audio Bank, the Everyday English units and
 * their dialogue lists, and the AudioPlayerTest screen, all played through Robolectric's
 * ShadowMediaPlayer. Before each test, watchPlayers collects every created player shadow into
 * players, so player() is always the newest one. It also names asset file descriptors by their
 * start offset, which lets asset() rebuild the DataSource a given asset path should produce. The
 * looper helpers advance simulated time to drive progress updates and track completion. Screens
 * are reached through the dashboard cards by open, except where a test builds one directly.
 */
package com.torrerio.pre5;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torrerio.pre5.audio_bank.AudioBankActivity;
import com.torrerio.pre5.eday_english.EverydayEnglishUnitContents;
import com.torrerio.pre5.eday_english.EverydayEnglishUnits;
import com.torrerio.pre5.freetimeListening.FreetimeListeningActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Free Time Listening, Audio Bank, Everyday English and the audio view screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class ListeningTest {
    /**
     * Common prefix of the free-time asset paths. Tests append a track name such as 1.9.mp3.
     */
    private static final String TRACK = "freetime/Headway_5e_PreIntermediate_SB_";
    /**
     * Holds one shadow per MediaPlayer created during the test, in creation order. An empty list
     * means nothing was played.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void watchPlayers() {
        Support.prepare();
        // Asset descriptors carry no path, so each data source is named by its offset. Two assets
        // compare equal only when their start offsets match.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // EMULATE puts a player into its error state and raises the error callback when it is
            // called in the wrong state, as a real player would, instead of silently ignoring the
            // call.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(shadow);
        });
    }

    @Test
    public void freeTimeListeningPlaysPausesResetsAndMovesOn() {
        // Row 7 is the first locked track. Clicking it asks for activation and creates no player.
        FreetimeListeningActivity screen = open(0, FreetimeListeningActivity.class);
        ListView list = screen.findViewById(R.id.listViewAudioBankAssets);
        SeekBar seek = screen.findViewById(R.id.seekbar_audio);
        assertEquals(36, list.getCount());
        assertEquals(R.drawable.ic_lock, icon(list, 7));

        shadowOf(list).performItemClick(7);
        assertActivationAsked();
        assertTrue(players.isEmpty());

        shadowOf(list).performItemClick(0);
        assertPlaying(TRACK + "1.9.mp3");
        assertEquals(R.drawable.icon_selected2, icon(list, 0));
        assertEquals("Pre-Intermediate Student's Book 1.9", text(screen, R.id.exerciseID));
        assertEquals(5000, seek.getMax());

        screen.findViewById(R.id.button_pause).performClick();
        assertEquals(State.PAUSED, player().getState());
        screen.findViewById(R.id.button_play).performClick();
        assertEquals(State.STARTED, player().getState());
        // Two simulated seconds of playback give reset some progress to clear.
        idle(2000);
        // Reset leaves the newest player PREPARED at position 0 on the same source and returns the
        // seek bar to 0.
        screen.findViewById(R.id.button_reset).performClick();
        assertEquals(State.PREPARED, player().getState());
        assertEquals(0, player().getCurrentPositionRaw());
        assertEquals(asset(TRACK + "1.9.mp3"), player().getDataSource());
        assertEquals(0, seek.getProgress());

        screen.findViewById(R.id.button_play).performClick();
        // When the clip finishes, the next row's track starts and the selected icon moves from row
        // 0 to row 1.
        playToEnd();
        assertPlaying(TRACK + "1.10.mp3");
        assertEquals("Pre-Intermediate Student's Book 1.10", text(screen, R.id.exerciseID));
        assertEquals(R.drawable.icon_listen, icon(list, 0));
        assertEquals(R.drawable.icon_selected2, icon(list, 1));

        shadowOf(list).performItemClick(3);
        // Clicking any open row starts that track directly.
        assertPlaying(TRACK + "2.1.mp3");

        // The last open track ends: the locked unit 3 after it does not play.
        shadowOf(list).performItemClick(6);
        // Row 6 is 2.11. Once it completes, the player stays completed and the row goes back to
        // the listen icon.
        playToEnd();
        assertEquals(asset(TRACK + "2.11.mp3"), player().getDataSource());
        assertEquals(State.PLAYBACK_COMPLETED, player().getState());
        assertEquals(R.drawable.icon_listen, icon(list, 6));
    }

    @Test
    public void freeTimeWrapsAfterTheLastTrackAndSeeksOnRelease() {
        // After activation no row is locked, and when the last row (35) ends, playback wraps to
        // the first track.
        Support.activate();
        FreetimeListeningActivity screen = Robolectric.buildActivity(FreetimeListeningActivity.class).setup().visible().get();
        ListView list = screen.findViewById(R.id.listViewAudioBankAssets);
        shadowOf(list).performItemClick(35);
        assertPlaying(TRACK + "12.9.mp3");
        playToEnd();
        assertPlaying(TRACK + "1.9.mp3");
        assertEquals("Pre-Intermediate Student's Book 1.9", text(screen, R.id.exerciseID));

        SeekBar seek = screen.findViewById(R.id.seekbar_audio);
        int start = player().getCurrentPositionRaw();
        // Dragging moves the thumb but not the player. Only the release seeks, to whatever
        // progress the bar holds at that moment.
        touch(seek, MotionEvent.ACTION_DOWN, 0.25f);
        touch(seek, MotionEvent.ACTION_MOVE, 0.75f);
        assertEquals(start, player().getCurrentPositionRaw());
        touch(seek, MotionEvent.ACTION_UP, 0.75f);
        int target = seek.getProgress();
        // Runs the tasks that are due now before the position is read.
        idle(0);
        // A release at three quarters of the bar lands past 3000, which shows the seek followed
        // the drag rather than the initial touch.
        assertTrue(target > 3000);
        assertEquals(target, player().getCurrentPositionRaw());
    }

    @Test
    public void audioBankPlaysStoredLessonsThenTheLessonList() {
        AudioBankActivity screen = open(1, AudioBankActivity.class);
        ListView list = screen.findViewById(R.id.listViewAudioBankAssets);
        // The first three rows are the extra-listening section: its header and two tracks. They
        // are followed by 67 rows of the lesson list, which begins with the UNIT 1 header.
        assertEquals(3 + 67, list.getCount());
        assertEquals("EXTRA LISTENING", rowText(list, 0));
        assertEquals("UNIT 1", rowText(list, 3));

        shadowOf(list).performItemClick(0);
        // Row 0 is a header, so clicking it creates no player.
        assertTrue(players.isEmpty());
        shadowOf(list).performItemClick(1);
        assertPlaying("audiobank/Headway_5E_PreIntermediate_Extra_1.1.mp3");
        assertEquals("Pre-Intermediate Extra 1.1", text(screen, R.id.exerciseID));
        assertEquals(5000, ((SeekBar) screen.findViewById(R.id.seekbar_audio)).getMax());
        assertEquals(R.drawable.icon_selected2, icon(list, 1));
        screen.findViewById(R.id.button_pause).performClick();
        assertEquals(State.PAUSED, player().getState());

        assertEquals(R.drawable.ic_lock, icon(list, 2));
        shadowOf(list).performItemClick(2);
        assertActivationAsked();
        // Clicking the locked row 2 leaves the paused player as the only one created.
        assertEquals(1, players.size());

        shadowOf(list).performItemClick(4);
        // Row 4 is the first lesson under UNIT 1, and its asset comes from a different name
        // pattern than the extra tracks.
        assertPlaying("audiobank/Headway_5E_PreIntermediate_WB_1.1.mp3");
    }

    @Test
    public void everydayEnglishOpensUnitsAndPlaysDialogues() {
        EverydayEnglishUnits units = open(3, EverydayEnglishUnits.class);
        ListView list = units.findViewById(R.id.listViewEdayUnits);
        assertEquals(12, list.getCount());
        assertEquals("UNIT 12", ((TextView) row(list, 11).findViewById(R.id.textViewUnitTitle)).getText().toString());
        // Row 1 is open and row 2 is locked, as in the other unit lists. Row 0 opens the dialogue
        // list of unit 1.
        assertEquals(R.drawable.ic_arrow_item, icon(row(list, 1), R.id.imvArrowIcon));
        assertEquals(R.drawable.ic_lock, icon(row(list, 2), R.id.imvArrowIcon));
        shadowOf(list).performItemClick(2);
        assertActivationAsked();
        assertNull(shadowOf(units).getNextStartedActivity());

        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(units).getNextStartedActivity();
        EverydayEnglishUnitContents screen = Robolectric.buildActivity(EverydayEnglishUnitContents.class, next).setup().get();
        ListView rows = screen.findViewById(R.id.listViewEdayUnitContents);
        // The unit has thirteen rows with a heading at row 0. The dialogue rows join speaker lines
        // with tabs and newlines.
        assertEquals(1 + 2 + 10, rows.getCount());
        assertEquals("Social expressions", rowText(rows, 0));
        assertEquals("A:\tExcuse me, is this seat free?\nB:\tYes, it is. Please sit down.", rowText(rows, 2));
        assertEquals("A:\tGood morning!\nB:\tGood morning! Lovely day again.", rowText(rows, 3));

        // Clicking the playing row again stops it and restores the listen icon, so each row works
        // as a toggle.
        shadowOf(rows).performItemClick(1);
        assertPlaying("everyday/eday_english_unit01_extra_01.mp3");
        assertEquals(R.drawable.icon_stop, icon(rows, 1));
        shadowOf(rows).performItemClick(1);
        assertEquals(State.STOPPED, player().getState());
        assertEquals(R.drawable.icon_listen, icon(rows, 1));

        shadowOf(rows).performItemClick(3);
        assertPlaying("everyday/eday_english_unit01_01.mp3");
        // A finished dialogue leaves the newest player completed and does not start the next row,
        // unlike free-time listening.
        playToEnd();
        assertEquals(State.PLAYBACK_COMPLETED, player().getState());
        assertEquals(R.drawable.icon_listen, icon(rows, 3));
    }

    @Test
    public void audioViewScreenPlaysItsAsset() {
        // Building AudioPlayerTest with setup alone leaves its player started.
        Robolectric.buildActivity(AudioPlayerTest.class).setup();
        assertEquals(State.STARTED, player().getState());
    }

    /**
     * Opens the dashboard, taps the card at the given adapter position, checks that the started
     * intent targets the expected class, and builds that screen visible. Cards 0, 1 and 3 lead to
     * free time, audio bank and everyday English.
     */
    private static <T extends Activity> T open(int card, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView cards = main.findViewById(R.id.card_recycler_view);
        cards.findViewHolderForAdapterPosition(card).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    private ShadowMediaPlayer player() {
        // Throws IndexOutOfBoundsException when no player has been created yet.
        return players.get(players.size() - 1);
    }

    private void assertPlaying(String path) {
        assertEquals(asset(path), player().getDataSource());
        assertEquals(State.STARTED, player().getState());
    }

    /**
     * Builds the DataSource that the transform in watchPlayers gives this asset, by opening its
     * descriptor and using the start offset. A missing asset fails the test with the path as the
     * message.
     */
    private static DataSource asset(String path) {
        try {
            return DataSource.toDataSource("asset@" + RuntimeEnvironment.getApplication().getAssets().openFd(path).getStartOffset());
        } catch (java.io.IOException e) {
            throw new AssertionError(path, e);
        }
    }

    private static void assertActivationAsked() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // Dismissing the dialog means a later check cannot pass on this same dialog still showing.
        dialog.dismiss();
    }

    private static void idle(long ms) {
        // idleFor advances the main looper clock and runs the tasks due in that span, and that is
        // how playback progress and completion happen in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** One task at a time: a clip that ends again and again fails instead of hanging. */
    private static void playToEnd() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs the tasks due within the next five seconds, one at a time. It stops at an empty
        // queue (a next time of 0) or at a task beyond that window, and the 1000-step cap ends the
        // loop if completion keeps scheduling new tasks.
        long end = SystemClock.uptimeMillis() + 5000;
        for (int i = 0; i < 1000; i++) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > end) break;
            looper.runOneTask();
        }
    }

    private static void touch(SeekBar seek, int action, float at) {
        long now = SystemClock.uptimeMillis();
        // Touches at a fraction of the bar's width, vertically centred. The bar needs a layout;
        // with zero width, every touch would land at 0.
        seek.dispatchTouchEvent(MotionEvent.obtain(now, now, action, seek.getWidth() * at, seek.getHeight() / 2f, 0));
    }

    private static View row(ListView list, int position) {
        // Asks the adapter for a fresh row view, so icons reflect the adapter's current state
        // rather than what the list last drew.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ListView list, int position) {
        // Compares trimmed text, so whitespace around the row content does not affect the checks.
        return ((TextView) row(list, position).findViewById(R.id.textViewRowContent)).getText().toString().trim();
    }

    private static int icon(ListView list, int position) {
        // Status icon of a track row, identified by the resource id of its drawable.
        return icon(row(list, position), R.id.iconPlayingStatus);
    }

    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
