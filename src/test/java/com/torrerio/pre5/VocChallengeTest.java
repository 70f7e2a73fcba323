/*
 * Runs the Vocabulary Challenge flow using the helpers from UnitTestsTest, which are imported
 * statically. Dashboard card 6 opens the units, open builds each next screen from the Intent the
 * previous one queued, and Support.activate unlocks the rest. Unlike Check Yourself Tests, the
 * list has no bonus rows. The result and check screens come from the tests_voc and checkAnswers2
 * classes.
 */
package com.torrerio.pre5;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.torrerio.pre5.checkAnswers2.CheckVocAnswersExpandable;
import com.torrerio.pre5.tests_voc.StartVocTestActivity;
import com.torrerio.pre5.tests_voc.VocTestResult;
import com.torrerio.pre5.tests_voc.VocTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.torrerio.pre5.UnitTestsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vocabulary Challenge: the units, taking a challenge, its result, checking the answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class VocChallengeTest {

    @Test
    public void unitsListFreeAndLockedUnits() {
        Support.prepare();
        VocTests units = open(card(6));
        assertEquals("WORD POWER", units.getSupportActionBar().getTitle());
        List<String> expected = new ArrayList<>();
        // Twelve rows, one per unit, so unit u sits at row u-1; only units 1 and 2 are free.
        for (int u = 1; u <= 12; u++) expected.add("UNIT " + u + "|" + (u <= 2 ? "Start Now" : "lock"));
        assertEquals(expected, rows(units));
        // Row 2 is UNIT 3, which is locked, so the tap gives a dialog and no launch.
        tap(units, 2);
        assertEquals("Activation required", dialogTitle());
        assertNull(shadowOf(units).getNextStartedActivity());
        // Row 1 is UNIT 2, which is free, so it starts a challenge with unitID 2 before any
        // activation.
        tap(units, 1);
        Intent next = shadowOf(units).getNextStartedActivity();
        assertEquals(StartVocTestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("unitID", 0));
        Support.activate();
        units = open(card(6));
        // After activation the last row, UNIT 12, is open and passes unitID 12.
        assertEquals("UNIT 12|Start Now", rows(units).get(11));
        tap(units, 11);
        assertEquals(12, shadowOf(units).getNextStartedActivity().getIntExtra("unitID", 0));
    }

    @Test
    public void takingAChallengeSavesEachChoiceAndEndsInTheResult() {
        Support.prepare();
        StartVocTestActivity test = startUnit1(6);
        assertEquals("Question: 1/3", text(test, R.id.textViewQuestionProgres));
        assertEquals("1) What is the opposite of 'cheap'?", text(test, R.id.textViewQuestionLabel));
        assertEquals(Arrays.asList("a) expensive", "b) poor", "c) small"), Arrays.asList(text(test, R.id.textViewOptionA),
                text(test, R.id.textViewOptionB), text(test, R.id.textViewOptionC)));
        assertEquals(View.GONE, test.findViewById(R.id.buttonNext).getVisibility());
        // Tapping C and then A leaves only A marked; Next appears once a choice exists.
        test.findViewById(R.id.containerOptionC).performClick();
        test.findViewById(R.id.containerOptionA).performClick();
        assertEquals(View.VISIBLE, test.findViewById(R.id.buttonNext).getVisibility());
        assertTrue(marked(test, R.id.imgVIsOptionAChecked));
        assertFalse(marked(test, R.id.imgVIsOptionCChecked));
        test.findViewById(R.id.buttonNext).performClick();
        assertEquals("Question: 2/3", text(test, R.id.textViewQuestionProgres));
        assertFalse(marked(test, R.id.imgVIsOptionAChecked));
        // b and c answer questions 2 and 3; the last Next shows a toast and queues VocTestResult.
        Intent result = answer(test, "b", "c");
        assertEquals("Test ended", ShadowToast.getTextOfLatestToast());
        assertEquals(VocTestResult.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("unitID", 0));
    }

    @Test
    public void resultIsSavedRetakenSharedAndLeftOnlyAfterAsking() {
        Support.prepare();
        // The right answers are a, b and c, so a, b, a scores 2 right and 1 wrong: 66.67%.
        VocTestResult result = open(answer(startUnit1(6), "a", "b", "a"));
        assertEquals("2", text(result, R.id.textViewCorrectCount));
        assertEquals("1", text(result, R.id.textViewMistakeCount));
        assertEquals("66.67%", text(result, R.id.textViewResultPercentage));

        result.findViewById(R.id.buttonShareApp).performClick();
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text differs from the one in Check Yourself Tests, down to the space before
        // the period.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I scored 66.67% on Vocabulary Challenge Test . Unit 1,"));

        result.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals("Do you want return to WORDPOWER UNITS?", dialogMessage());
        assertFalse(result.isFinishing());
        result.onBackPressed();
        // confirm taps the positive button of the latest dialog, the one opened by back after home
        // only asked.
        confirm();
        assertTrue(result.isFinishing());
        Intent back = shadowOf(result).getNextStartedActivity();
        assertEquals(VocTests.class.getName(), back.getComponent().getClassName());

        VocTests units = open(back);
        assertEquals("WORD POWER", units.getSupportActionBar().getTitle());
        // The saved score shows again in row 0 after going back.
        assertEquals("UNIT 1|66.67 %", rows(units).get(0));
        tap(units, 0);
        result = open(shadowOf(units).getNextStartedActivity());
        assertEquals("66.67%", text(result, R.id.textViewResultPercentage));

        result.findViewById(R.id.buttonRetakeExam).performClick();
        confirm();
        Intent retake = shadowOf(result).getNextStartedActivity();
        assertEquals(StartVocTestActivity.class.getName(), retake.getComponent().getClassName());
        assertEquals("Question: 1/3", text(open(retake), R.id.textViewQuestionProgres));
        // Once the retake is confirmed, row 0 is back to Start Now.
        assertEquals("UNIT 1|Start Now", rows(open(card(6))).get(0));
    }

    @Test
    public void checkAnswersTellsTheSavedAnswerFromTheRightOne() {
        Support.prepare();
        VocTestResult result = open(answer(startUnit1(6), "a", "b", "a"));
        result.findViewById(R.id.buttonCheckAnswers).performClick();
        CheckVocAnswersExpandable check = open(shadowOf(result).getNextStartedActivity());
        ExpandableListView list = check.findViewById(R.id.expandableListViewAnswers);
        assertEquals(Arrays.asList("1) What is the opposite of 'cheap'?", "2) Which word means 'the father of your father'?",
                "3) Choose the correct word: ___ a party"), lines(list));
        // With groups 0 and 2 open, group 0's answers sit at positions 1 to 3, group 1's header at
        // 4, group 2's header at 5 and its answers at 6 to 8.
        list.expandGroup(0);
        list.expandGroup(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Question 1 was answered right, so one line carries both marks.
        assertEquals(Arrays.asList("a) expensive   ✔ right answer   ● your answer", "b) poor", "c) small"), lines(list).subList(1, 4));
        assertEquals(Arrays.asList("a) make   ● your answer", "b) do", "c) have   ✔ right answer"), lines(list).subList(6, 9));
    }
}
