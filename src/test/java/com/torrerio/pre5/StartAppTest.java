/*
 * Drives the app from launch under Robolectric. The splash screen is set up and the main looper is
 * run until the splash queues its next activity. That same Intent is then used to build the
 * dashboard, so the test covers the hand-off rather than opening MainActivity directly. The second
 * test recreates the splash before its launch has fired and checks that exactly one launch gets
 * queued. Both tests begin with Support.prepare, so the device id, media info and server object
 * are in place before any screen is built.
 */
package com.torrerio.pre5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash screen, then the dashboard. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class StartAppTest {

    @Test
    public void splashOpensTheDashboard() throws Exception {
        Support.prepare();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Polls through Support.waitFor because the splash launches only after main-looper work
        // has run; peek leaves the Intent queued so the next line can take it.
        Support.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // visible() attaches the window, so the decor view has a size to draw below and the cards
        // are laid out for reading.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        RecyclerView cards = main.findViewById(R.id.card_recycler_view);
        // Support.texts reads only attached rows, so the tall 1400dp screen in @Config is what
        // lets all eight cards be laid out and counted.
        assertEquals(Arrays.asList("Free Time Listening", "Audio Bank", "Check Yourself Tests", "Everyday English",
                "Grammar Review", "Dictionary", "Vocabulary Challenge", "More Apps..."), Support.texts(cards, R.id.tvMainTitle));
        String info = ((TextView) main.findViewById(R.id.txtViewUserInfo)).getText().toString();
        String count = ((TextView) main.findViewById(R.id.txtViewUserCount)).getText().toString();
        assertEquals("Contact us | Give suggestions", info);
        assertEquals("1000+", count);
        assertEquals(View.VISIBLE, main.findViewById(R.id.adBannerMain).getVisibility());
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.action_activate_app));

        System.out.println("Dashboard: " + Support.texts(cards, R.id.tvMainTitle) + " | " + info + " | users " + count
                + " | menu " + menu.findItem(R.id.action_activate_app).getTitle());
        View screen = main.getWindow().getDecorView();
        // The bitmap matches the decor view's size, so the window must already be laid out:
        // createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, since FileOutputStream creates no folders; for
        // PNG the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(new File("target", "dashboard.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void splashRotatedBeforeItsTickOpensTheDashboardOnce() throws Exception {
        Support.prepare();
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // recreate swaps in a new SplashScreen instance, so splash.get() below returns the new
        // activity rather than the first one.
        splash.recreate();
        Support.waitFor(() -> splash.get().isFinishing());
        // getNextStartedActivity removes what it returns, so the null on the second read shows
        // that only one launch was queued, not one from each instance.
        assertNotNull(shadowOf(splash.get()).getNextStartedActivity());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
