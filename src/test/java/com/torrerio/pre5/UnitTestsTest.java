/*
 * Walks the Check Yourself Tests flow the way a user would. Each test opens the dashboard, taps a
 * card to get the Intent it queues, and builds the next screen from that Intent with open, so
 * every step goes through the app's own navigation. The static helpers below are shared with
 * VocChallengeTest, which uses the same view ids. The helpers read only laid-out rows, which is
 * why @Config sets a tall screen. Each test calls Support.prepare first, and Support.activate
 * changes which units are open.
 */
package com.torrerio.pre5;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrerio.pre5.checkAnswers.CheckAnswersExpandable;
import com.torrerio.pre5.tests.StartTestActivity;
import com.torrerio.pre5.tests.TestResult;
import com.torrerio.pre5.tests.UnitTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check Yourself Tests: the units, taking a test, its result, checking the answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class UnitTestsTest {

    @Test
    public void unitsListFreeAndLockedUnits() {
        Support.prepare();
        // Card 2 is the third dashboard card, Check Yourself Tests.
        UnitTests units = open(card(2));
        List<String> expected = new ArrayList<>();
        // Units and bonus units alternate, so unit u sits at row 2(u-1) and its bonus at 2(u-1)+1;
        // only units 1 and 2 and bonus 1 start unlocked.
        for (int u = 1; u <= 12; u++) {
            expected.add("UNIT " + u + "|" + (u <= 2 ? "Start Now" : "lock"));
            expected.add("BONUS: UNIT " + u + "|" + (u < 2 ? "Start Now" : "lock"));
        }
        assertEquals(expected, rows(units));
        // Row 3 is BONUS: UNIT 2, which is locked before activation, so the tap shows a dialog and
        // starts nothing.
        tap(units, 3);
        assertEquals("Activation required", dialogTitle());
        assertNull(shadowOf(units).getNextStartedActivity());
        Support.activate();
        // Reopens from the dashboard after activation, so the list is rebuilt with the stored
        // activation.
        units = open(card(2));
        assertEquals("BONUS: UNIT 2|Start Now", rows(units).get(3));
        tap(units, 3);
        Intent next = shadowOf(units).getNextStartedActivity();
        assertEquals(StartTestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("unitID", 0));
        // This bonus row carries edition 4, while UNIT 1 in the tests below carries edition 5.
        assertEquals(4, next.getIntExtra("edition", 0));
    }

    @Test
    public void takingATestSavesEachChoiceAndEndsInTheResult() {
        Support.prepare();
        StartTestActivity test = startUnit1(2);
        assertEquals("Question: 1/3", text(test, R.id.textViewQuestionProgres));
        assertEquals("1) Where ___ you born?", text(test, R.id.textViewQuestionLabel));
        assertEquals(Arrays.asList("a) were", "b) was", "c) did"), Arrays.asList(text(test, R.id.textViewOptionA),
                text(test, R.id.textViewOptionB), text(test, R.id.textViewOptionC)));
        assertEquals(View.GONE, test.findViewById(R.id.buttonNext).getVisibility());
        // Tapping C and then B leaves only B marked, so a later tap replaces the earlier choice;
        // Next stays hidden until some option is chosen.
        test.findViewById(R.id.containerOptionC).performClick();
        test.findViewById(R.id.containerOptionB).performClick();
        assertEquals(View.VISIBLE, test.findViewById(R.id.buttonNext).getVisibility());
        assertTrue(marked(test, R.id.imgVIsOptionBChecked));
        assertFalse(marked(test, R.id.imgVIsOptionCChecked));
        test.findViewById(R.id.buttonNext).performClick();
        assertEquals("Question: 2/3", text(test, R.id.textViewQuestionProgres));
        // Moving on clears the marks and hides Next again for the new question.
        assertFalse(marked(test, R.id.imgVIsOptionBChecked));
        assertEquals(View.GONE, test.findViewById(R.id.buttonNext).getVisibility());
        // Question 1 was answered with b, so these two letters cover questions 2 and 3, and the
        // last Next ends the test.
        Intent result = answer(test, "b", "c");
        assertEquals("Test ended", ShadowToast.getTextOfLatestToast());
        assertEquals(TestResult.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("unitID", 0));
        assertEquals(5, result.getIntExtra("edition", 0));
    }

    @Test
    public void resultIsSavedRetakenSharedAndLeftOnlyAfterAsking() {
        Support.prepare();
        // The right answers are a, b and c, so the choices a, b, a get two right: 2/3 shows as
        // 66.67%.
        TestResult result = open(answer(startUnit1(2), "a", "b", "a"));
        assertEquals("2", text(result, R.id.textViewCorrectCount));
        assertEquals("1", text(result, R.id.textViewMistakeCount));
        assertEquals("66.67%", text(result, R.id.textViewResultPercentage));

        result.findViewById(R.id.buttonShareApp).performClick();
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I scored 66.67% on Check Yourself Test. Unit 1,"));

        // Home only asks, so the result stays open until a dialog is confirmed; confirm taps the
        // positive button of the latest dialog, which here is the one opened by back.
        result.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals("Do you want return to UNIT TESTS?", dialogMessage());
        assertFalse(result.isFinishing());
        result.onBackPressed();
        confirm();
        assertTrue(result.isFinishing());
        Intent back = shadowOf(result).getNextStartedActivity();
        assertEquals(UnitTests.class.getName(), back.getComponent().getClassName());

        UnitTests units = open(back);
        // The list shows the saved score as "66.67 %" with a space, while the result screen shows
        // "66.67%".
        assertEquals("UNIT 1|66.67 %", rows(units).get(0));
        // Tapping a scored unit opens its saved result instead of a new test.
        tap(units, 0);
        result = open(shadowOf(units).getNextStartedActivity());
        assertEquals("66.67%", text(result, R.id.textViewResultPercentage));

        result.findViewById(R.id.buttonRetakeExam).performClick();
        confirm();
        Intent retake = shadowOf(result).getNextStartedActivity();
        assertEquals(StartTestActivity.class.getName(), retake.getComponent().getClassName());
        assertEquals("Question: 1/3", text(open(retake), R.id.textViewQuestionProgres));
        // After a confirmed retake the unit row is back to Start Now, so the saved score no longer
        // shows.
        assertEquals("UNIT 1|Start Now", rows(open(card(2))).get(0));
    }

    @Test
    public void checkAnswersTellsTheSavedAnswerFromTheRightOne() {
        Support.prepare();
        TestResult result = open(answer(startUnit1(2), "a", "b", "a"));
        result.findViewById(R.id.buttonCheckAnswers).performClick();
        CheckAnswersExpandable check = open(shadowOf(result).getNextStartedActivity());
        ExpandableListView list = check.findViewById(R.id.expandableListViewAnswers);
        assertEquals(Arrays.asList("1) Where ___ you born?", "2) What ___ you do last weekend?",
                "3) She ___ her homework at the moment."), lines(list));
        // Expanding group 2 puts its three answers right after its header, at list positions 3 to
        // 5, because groups 0 and 1 stay collapsed; the idle lets the list lay out the new rows.
        list.expandGroup(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen a is marked as your answer and c as the right one; b carries neither mark.
        assertEquals(Arrays.asList("a) does   ● your answer", "b) do", "c) is doing   ✔ right answer"),
                lines(list).subList(3, 6));
    }

    /**
     * Builds a new dashboard on each call and clicks the card at this adapter position. The holder
     * is null if that card isn't laid out, so the tall screen matters. Returns the queued Intent
     * without starting it.
     */
    static Intent card(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView cards = main.findViewById(R.id.card_recycler_view);
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** From dashboard card, opens the list and taps its first unit. */
    static <T extends Activity> T startUnit1(int card) {
        // Row 0 of either units list is UNIT 1, which is free, so no activation is needed here.
        Activity units = open(card(card));
        tap(units, 0);
        return open(shadowOf(units).getNextStartedActivity());
    }

    /** Picks each letter in turn and taps Next; returns what the last Next opened. */
    static Intent answer(Activity test, String... letters) {
        for (String letter : letters) {
            // Any letter other than "a" or "b" picks option C.
            int id = letter.equals("a") ? R.id.containerOptionA : letter.equals("b") ? R.id.containerOptionB : R.id.containerOptionC;
            test.findViewById(id).performClick();
            test.findViewById(R.id.buttonNext).performClick();
        }
        return shadowOf(test).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The class named in the Intent's component is loaded and cast unchecked to the
            // caller's type, so a wrong type fails with ClassCastException at the call site; a
            // missing class fails the test as an AssertionError.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // visible() attaches the window, so rows and lines find laid-out rows to read.
            return Robolectric.buildActivity(type, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void tap(Activity units, int position) {
        // Clicks by adapter position through the list's item-click handling, as a tap on that row
        // would.
        shadowOf((ListView) units.findViewById(R.id.listViewAllValyutki)).performItemClick(position);
    }

    /** Each row as title|score, or title|lock where the lock shows. */
    static List<String> rows(Activity units) {
        ListView list = units.findViewById(R.id.listViewAllValyutki);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A visible lock icon takes the place of the score, so locked rows read title|lock
            // whatever their score text holds.
            boolean locked = row.findViewById(R.id.imgLockIcon).getVisibility() == View.VISIBLE;
            rows.add(((TextView) row.findViewById(R.id.textViewSubCatAdy)).getText() + "|"
                    + (locked ? "lock" : ((TextView) row.findViewById(R.id.tvScore)).getText()));
        }
        return rows;
    }

    static List<String> lines(ExpandableListView list) {
        List<String> lines = new ArrayList<>();
        // Group headers and answer rows are read alike, in on-screen order, and each one must be a
        // TextView.
        for (int i = 0; i < list.getChildCount(); i++) lines.add(((TextView) list.getChildAt(i)).getText().toString());
        return lines;
    }

    static boolean marked(Activity test, int id) {
        // A choice counts as marked when its check image has a drawable; an empty image reads as
        // unmarked.
        return ((android.widget.ImageView) test.findViewById(id)).getDrawable() != null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted to the main looper before the test reads its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogTitle() {
        // alertTitle is the title view in the support AlertDialog layout.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
