/*
 * Checks that the app's store is filled once and outlives a new start. restart calls
 * Application.onCreate again in the same process, which reruns the startup code against the same
 * store. Screens are built straight from Intents and read right after setup. The unit list is
 * rebuilt after each restart so that it reads the store anew.
 */
package com.torrerio.pre5;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.torrerio.pre5.tests.StartTestActivity;
import com.torrerio.pre5.tests.TestResult;
import com.torrerio.pre5.tests.UnitTests;
import com.torrerio.pre5.wordlist.WordCardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The store: filled once on a fresh install, and kept across a new start of the app. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Builds a fresh UnitTests screen on each call, so its adapter reflects what is stored at that
     * moment.
     */
    private static ListView unitList() {
        return Robolectric.buildActivity(UnitTests.class).setup().get().findViewById(R.id.listViewAllValyutki);
    }

    private static void restart() {
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void freshInstallIsFilledOnce() {
        Support.prepare();
        // 24 rows are the twelve units plus their twelve bonus units, as listed in UnitTestsTest.
        assertEquals(24, unitList().getAdapter().getCount());
        Intent unit1 = new Intent().putExtra("unitID", 1).putExtra("edition", 5).putExtra("unitName", "UNIT 1");
        StartTestActivity test = Robolectric.buildActivity(StartTestActivity.class, unit1.setClass(RuntimeEnvironment.getApplication(), StartTestActivity.class)).setup().get();
        assertEquals("1) Where ___ you born?", ((TextView) test.findViewById(R.id.textViewQuestionLabel)).getText().toString());
        Intent words = new Intent(RuntimeEnvironment.getApplication(), WordCardsActivity.class).putExtra("unitID", 1);
        WordCardsActivity cards = Robolectric.buildActivity(WordCardsActivity.class, words).setup().get();
        assertEquals("1/3", ((TextView) cards.findViewById(R.id.tvCurrentWordIndex)).getText().toString());

        restart();
        // Still 24 after the second onCreate, so the startup filling adds no duplicate rows.
        assertEquals(24, unitList().getAdapter().getCount());
    }

    @Test
    public void savedScoreSurvivesANewStart() {
        Support.prepare();
        Intent unit1 = new Intent(RuntimeEnvironment.getApplication(), StartTestActivity.class)
                .putExtra("unitID", 1).putExtra("edition", 5).putExtra("unitName", "UNIT 1");
        StartTestActivity test = Robolectric.buildActivity(StartTestActivity.class, unit1).setup().get();
        // Choosing A three times scores one of three, since only question 1 has a as its right
        // answer; 1/3 shows as 33.33 %.
        for (int i = 0; i < 3; i++) {
            test.findViewById(R.id.containerOptionA).performClick();
            test.findViewById(R.id.buttonNext).performClick();
        }
        Intent result = shadowOf(test).getNextStartedActivity();
        // Sets up the result screen from the Intent the last Next queued; the score read after the
        // restart comes from this run.
        Robolectric.buildActivity(TestResult.class, result).setup();

        restart();
        ListView units = unitList();
        // getView with a null convertView inflates row 0 on its own, so the check does not depend
        // on the list being laid out.
        TextView score = units.getAdapter().getView(0, null, units).findViewById(R.id.tvScore);
        assertEquals("33.33 %", score.getText().toString());
    }
}
