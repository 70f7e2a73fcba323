/*
 * Robolectric tests that drive the main dashboard, the More Apps screen, the options menu and a
 * locked list item, and check which activity each action starts. Each test begins with
 * Support.prepare(), and started activities are read back one at a time through opened.
 */
package com.torrerio.pre5;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torrerio.pre5.OtherApps.OtherAppsActivity;
import com.torrerio.pre5.audio_bank.AudioBankActivity;
import com.torrerio.pre5.eday_english.EverydayEnglishUnits;
import com.torrerio.pre5.freetimeListening.FreetimeListeningActivity;
import com.torrerio.pre5.subCategories.SubCategoryListActivity;
import com.torrerio.pre5.tests.UnitTests;
import com.torrerio.pre5.tests_voc.VocTests;
import com.torrerio.pre5.wordlist.WordListUnits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dashboard navigation, More Apps, the menu and the activation prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class DashboardTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the next start;
     * when nothing was started it returns null and the test fails on getComponent.
     */
    private static String opened(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The tall screen qualifier keeps all eight cards laid out, since
     * findViewHolderForAdapterPosition returns null for positions that are not laid out.
     */
    @Test
    public void eachCardOpensItsScreen() {
        Support.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView cards = main.findViewById(R.id.card_recycler_view);
        // Expected screens are in card order, since the card holder opens a screen by position.
        List<Class<?>> screens = Arrays.asList(FreetimeListeningActivity.class, AudioBankActivity.class, UnitTests.class,
                EverydayEnglishUnits.class, SubCategoryListActivity.class, WordListUnits.class, VocTests.class, OtherAppsActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            // Each click is asserted before the next one, so opened reads the start caused by that
            // card.
            cards.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens.get(i).getName(), opened(main));
        }
    }

    @Test
    public void moreAppsOpensTheStorePageOrTheWebStore() {
        Support.prepare();
        OtherAppsActivity screen = Robolectric.buildActivity(OtherAppsActivity.class).setup().visible().get();
        RecyclerView apps = screen.findViewById(R.id.card_recycler_view);
        assertEquals(Arrays.asList("Beginner", "Elementary", "Intermediate"), Support.texts(apps, R.id.tvMainTitle));
        TextView title = apps.getChildAt(1).findViewById(R.id.tvMainTitle);
        // The second title's color is compared as an ARGB int with full alpha.
        assertEquals(0xffce4a5c, title.getCurrentTextColor());
        assertTrue(Support.texts(apps, R.id.tvSubTitle).get(2).startsWith("Intermediate - Student'sApp."));

        // This first click runs with activity checking off, so the store intent is recorded even
        // though nothing handles it.
        apps.getChildAt(0).findViewById(R.id.cardContainer).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=com.example.beginner5", store.getDataString());

        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, Robolectric throws ActivityNotFoundException when
        // startActivity gets an intent nothing resolves. Only the web address is registered, so
        // the second card's start must land on it.
        shadowOf(app).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=com.example.elementary5";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        apps.getChildAt(1).findViewById(R.id.cardContainer).performClick();
        assertEquals(web, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuAndContactLineFollowTheActivation() {
        Support.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(main);
        assertTrue(main.onCreateOptionsMenu(menu));
        assertEquals("Activate", menu.findItem(R.id.action_activate_app).getTitle().toString());
        // RoboMenuItem carries only the id, which is what onOptionsItemSelected branches on.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_activate_app));
        assertEquals(RegisterActivity.class.getName(), opened(main));
        main.findViewById(R.id.txtViewUserInfo).performClick();
        assertEquals(FeedbackActivity.class.getName(), opened(main));

        // The activated state is checked on a newly built activity, whose setup reads it.
        Support.activate();
        MainActivity activated = Robolectric.buildActivity(MainActivity.class).setup().get();
        // false from onCreateOptionsMenu means no menu is shown.
        assertFalse(activated.onCreateOptionsMenu(new RoboMenu(activated)));
        assertEquals("0", ((TextView) activated.findViewById(R.id.txtViewUserCount)).getText().toString());
        assertEquals(View.GONE, activated.findViewById(R.id.adBannerMain).getVisibility());
    }

    @Test
    public void lockedItemPromptOffersActivation() {
        Support.prepare();
        WordListUnits screen = Robolectric.buildActivity(WordListUnits.class).setup().get();
        // The sixth row must be locked on a fresh setup, so the tap shows the prompt rather than
        // opening a screen.
        shadowOf((ListView) screen.findViewById(R.id.listViewEdayUnits)).performItemClick(5);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This part is open in the full version only. Activate the app to use it.",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a posted message, so the main looper is idled
        // before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RegisterActivity.class.getName(), opened(screen));
    }
}
