/*
 * Prepares the host side that every test needs before any screen is built. prepare writes a fixed
 * device id, gives every media source a known length and resets the server object. activate then
 * writes an activation record tied to that same id. waitFor drives the main looper so callbacks
 * can arrive, and texts reads a RecyclerView's attached rows.
 */
package com.torrerio.pre5;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.torrerio.pre5.data.DataManager;
import com.torrerio.pre5.records.PairEntry;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import stubserver.ServerStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the host gives the app: a device id, media the player knows, and the servers' stand-in. */
public final class Support {
    /**
     * prepare writes this value as ANDROID_ID and activate pairs its record with it, so both must
     * use this one value.
     */
    public static final String DEVICE_ID = "5f3a9c2e7b1d4a60";

    public static ServerStandIn prepare() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // Every media source reports a 5000 ms duration and a 0 ms preparation delay, so players
        // become prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ServerStandIn server = ServerStandIn.start();
        // reset runs after every start, so each test begins from the same server state.
        server.reset();
        return server;
    }

    /** Stores what a successful activation stores. */
    public static void activate() {
        Realm realm = DataManager.getInstance(RuntimeEnvironment.getApplication()).realm;
        realm.beginTransaction();
        // Pairs a 64-character run of 'f' with DEVICE_ID; copyToRealm must run inside a Realm
        // transaction, so the begin and commit calls have to bracket it.
        realm.copyToRealm(new PairEntry(new String(new char[64]).replace('\0', 'f'), DEVICE_ID));
        realm.commitTransaction();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits up to 15 seconds, idling the looper and sleeping 10 ms between checks so that
        // other threads get time to post their answers.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a condition that turns true on the last idle still
        // passes, and a timeout fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts of the view with this id in each laid-out row of a list. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so rows off screen or not yet laid out are left out;
        // every attached row must hold a TextView with this id.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }
}
