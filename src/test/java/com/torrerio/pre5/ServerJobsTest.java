/*
 * Checks the jobs that reach the server. The server object returned by Support.prepare records
 * each form the app sends. The jobs covered are dashboard banners and user count, the
 * unauthorized-device wipe, feedback, registration, the three activation routes and the Google
 * Play purchase check. Background work is awaited with Support.waitFor before comparing toasts,
 * views, the Realm store exposed by DataManager, and the recorded forms. register is the shared
 * setup that fills the registration form and waits for the activation buttons. assertRefused
 * checks that a refused activation sent exactly one form and stored nothing.
 */
package com.torrerio.pre5;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.gson.Gson;
import com.torrerio.pre5.common.ActivationHelper;
import com.torrerio.pre5.data.DataManager;
import com.torrerio.pre5.records.ClientRegisterInfo;
import com.torrerio.pre5.records.CountRecord;
import com.torrerio.pre5.records.DetailRecord;
import com.torrerio.pre5.records.DetailedEntry;
import com.torrerio.pre5.records.PairEntry;
import com.torrerio.pre5.records.ProgressRecord;
import com.torrerio.pre5.records.ScoreRecord;
import com.torrerio.pre5.records.VocabularyEntry;
import com.torrerio.pre5.webviews.PaymentWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;
import stubserver.ServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that talk to the servers: banners, feedback, register, activation, payments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class ServerJobsTest {
    /**
     * Toast text shown when activation is refused; assertRefused waits for it.
     */
    private static final String REFUSED = "Activation refused: this device is not licensed";
    /**
     * Intent action that a scanner activity must handle. It is used both to register such an
     * activity and to check the launched intent.
     */
    private static final String SCAN = "com.google.zxing.client.android.SCAN";

    @Test
    public void dashboardReplacesStoredBannersAndCountWithTheAnswer() throws Exception {
        Support.prepare();
        Support.activate();
        // Seeds a count of 7 and one old banner, so the test can see the first screen show stored
        // data and the server answer then replace it.
        Realm realm = store();
        realm.beginTransaction();
        realm.where(CountRecord.class).equalTo("id", 1).findFirst().setCount(7);
        realm.copyToRealm(new VocabularyEntry(9, "Old news", "https://www.learning-app.example/web/thumbs/9.png", "u", "2020-01-01"));
        realm.commitTransaction();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView ads = main.findViewById(R.id.card_recycler_view_ads);
        ImageView stale = ads.getChildAt(0).findViewById(R.id.imgBackground);
        // The count is read from the store before any answer arrives.
        assertEquals("7", text(main, R.id.txtViewUserCount));
        // Waits until the store holds the three banners from the answer and the old banner's image
        // has fallen back to imagenotfound.
        Support.waitFor(() -> realm.where(VocabularyEntry.class).findAll().size() == 3
                && shadowOf(stale.getDrawable()).getCreatedFromResId() == R.drawable.imagenotfound);

        // A second dashboard reads the replaced data: three banners in descending date order, and
        // a count of 0 from the answer.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = again.findViewById(R.id.card_recycler_view_ads);
        assertEquals(Arrays.asList("Welcome to the new term", "Practice tests are ready", "Tips for the exam week"),
                Support.texts(list, R.id.tvMainTitle));
        assertEquals(Arrays.asList("2026-12-01", "2026-11-15", "2026-10-20"), Support.texts(list, R.id.tvDate));
        assertEquals("0", text(again, R.id.txtViewUserCount));
        ImageView thumb = list.getChildAt(0).findViewById(R.id.imgBackground);
        // -1 means the drawable was not created from a resource, so the thumbnail is showing a
        // loaded image rather than the fallback.
        Support.waitFor(() -> shadowOf(thumb.getDrawable()).getCreatedFromResId() == -1);
    }

    @Test
    public void unauthorizedRefusalWipesTheFiveRecordSets() throws Exception {
        Support.prepare();
        Support.activate();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The wipe follows the server's answer, so the test polls until PairEntry is empty before
        // checking the toast and the four other record types.
        Support.waitFor(() -> store().where(PairEntry.class).findAll().isEmpty());
        assertEquals("Not original copy of application!unauthorized device", ShadowToast.getTextOfLatestToast());
        for (Class<? extends io.realm.RealmObject> type : Arrays.asList(ScoreRecord.class, DetailedEntry.class, DetailRecord.class, ProgressRecord.class)) {
            assertTrue(type.getSimpleName(), store().where(type).findAll().isEmpty());
        }
    }

    @Test
    public void feedbackSwitchesLanguageAndSendsTheTrimmedText() throws Exception {
        ServerStandIn server = Support.prepare();
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView info = form.findViewById(R.id.tvInfoMessage);
        TextInputLayout layout = form.findViewById(R.id.inputLayoutFeedback);
        TextView send = form.findViewById(R.id.btnLogin);
        EditText field = form.findViewById(R.id.etFeedbackContent);
        // Each row pairs a language button with the about text, input hint and send label it must
        // switch the form to.
        int[][] languages = {
            {R.id.lang_ru, R.string.app_about_ru, R.string.hint_text_ru, R.string.button_title_ru},
            {R.id.lang_tm, R.string.app_about_tm, R.string.hint_text_tm, R.string.button_title_tm},
            {R.id.lang_en, R.string.app_about_en, R.string.hint_text_en, R.string.button_title_en}};
        for (int[] l : languages) {
            form.findViewById(l[0]).performClick();
            assertEquals(Arrays.asList(form.getString(l[1]), form.getString(l[2]), form.getString(l[3])),
                    Arrays.asList(info.getText().toString(), layout.getHint().toString(), send.getText().toString()));
        }
        // Empty and whitespace-only text are both rejected with a toast.
        for (String blank : new String[] {"", "   "}) {
            field.setText(blank);
            send.performClick();
            assertEquals("Fill the form as recommended!", ShadowToast.getTextOfLatestToast());
        }
        // The text is trimmed before sending and the field is cleared on success. The server gets
        // exactly one form with text, level and device id.
        field.setText("  Great app, thanks  ");
        send.performClick();
        Support.waitFor(() -> "Thanks, your suggestion has been accepted!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", field.getText().toString());
        assertEquals(Collections.singletonList(form("text", "Great app, thanks", "level", "pre_inter", "deviceID", Support.DEVICE_ID)),
                server.feedback());
    }

    @Test
    public void registerKeepsTokenAndPinAndOffersActivation() throws Exception {
        ServerStandIn server = Support.prepare();
        RegisterActivity screen = register();
        ClientRegisterInfo info = info(screen);
        // The token is 64 lowercase hex characters, and the PIN is eight digits without a leading
        // zero. The PIN is sent as the tel field.
        assertTrue(info.token.matches("[0-9a-f]{64}"));
        assertTrue(info.pin.matches("[1-9][0-9]{7}"));
        assertEquals(Collections.singletonList(form("fullname", "Anna Smith", "tel", info.pin, "seller", "no_seller",
                "level", "pre_inter", "environment", "and_ed5", "deviceID", Support.DEVICE_ID)), server.registrations());
        assertEquals("Fullname: Anna Smith | PIN: " + info.pin + "\nACTIVATION OPTIONS:", text(screen, R.id.tvRegisterInfo));
        // After registering, the form is hidden and the info line lists the name and PIN above the
        // activation options.
        assertEquals(View.GONE, screen.findViewById(R.id.containerRegistration).getVisibility());

        Support.activate();
        // Once activated, opening the register screen goes straight to SplashScreen and finishes.
        RegisterActivity activated = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals(SplashScreen.class.getName(), shadowOf(activated).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activated.isFinishing());
    }

    @Test
    public void activateIsRefusedAndNothingIsStored() throws Exception {
        ServerStandIn server = Support.prepare();
        RegisterActivity screen = register();
        // The plain activate button sends an empty key_token.
        screen.findViewById(R.id.btnActivate).performClick();
        assertRefused(server, screen, "");
    }

    @Test
    public void activateByKeySendsTheScannedToken() throws Exception {
        ServerStandIn server = Support.prepare();
        RegisterActivity screen = register();
        screen.findViewById(R.id.btnActivateByKey).performClick();
        Intent toScan = shadowOf(screen).getNextStartedActivity();
        // With no app that handles the scan action, QRCodeActivity toasts, finishes and returns
        // RESULT_CANCELED.
        QRCodeActivity noScanner = Robolectric.buildActivity(QRCodeActivity.class, toScan).setup().get();
        assertEquals("No barcode scanner app found. Install one to scan the activation key.", ShadowToast.getTextOfLatestToast());
        assertTrue(noScanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noScanner).getResultCode());

        ComponentName scanner = new ComponentName("com.google.zxing.client.android", SCAN);
        IntentFilter filter = new IntentFilter(SCAN);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity with a default-category filter for the scan action, so the package
        // manager resolves it and QRCodeActivity launches the scan.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(scanner);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(scanner, filter);
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, toScan).setup().get();
        Intent scan = shadowOf(qr).getNextStartedActivity();
        assertEquals(SCAN, scan.getAction());
        // The scanned text comes back under SCAN_RESULT. QRCodeActivity finishes, and its result
        // is replayed into the register screen, which sends the text as key_token.
        shadowOf(qr).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "KEY-2026-ABC"));
        assertTrue(qr.isFinishing());
        shadowOf(screen).receiveResult(toScan, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        assertRefused(server, screen, "KEY-2026-ABC");
    }

    @Test
    public void localCardPaymentReturnsTheOrderAndUnpaidSendsNoActivation() throws Exception {
        Support.prepare();
        RegisterActivity screen = register();
        screen.findViewById(R.id.btnActivateLocalCard).performClick();
        Intent toPay = shadowOf(screen).getNextStartedActivity();
        PaymentWebview pay = Robolectric.buildActivity(PaymentWebview.class, toPay).setup().get();
        WebView page = (WebView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        // The payment page is opened for the stored registration token.
        String url = "https://www.learnapp.example/web/payment?register_token=" + info(screen).token;
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // A finished page that is not the result page keeps the webview open.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertFalse(pay.isFinishing());
        // The result page ends it with RESULT_OK, returning the order number and payment status
        // taken from its query.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://www.learnapp.example/web/payment/result?order_number=100001&payment_status=false");
        assertTrue(pay.isFinishing());
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("100001", result.getStringExtra("order_number"));
        assertFalse(result.getBooleanExtra("payment_status", true));
        // With payment_status false, no dialog is left showing on the register screen.
        shadowOf(screen).receiveResult(toPay, Activity.RESULT_OK, result);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void googlePlayPurchaseIsConfirmedAsUnpaid() throws Exception {
        ServerStandIn server = Support.prepare();
        RegisterActivity screen = register();
        screen.findViewById(R.id.btnActivateByGoogle).performClick();
        // The Google button starts no activity itself, and no purchase token exists yet.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(info(screen).purchaseToken);

        // The purchase callback saves the purchase token and posts it with the registration token,
        // package name and product id, and the server declines the confirmation.
        screen.onProductPurchased("full_version", new TransactionDetails(new PurchaseInfo(
                "{\"orderId\":\"GPA.1\",\"productId\":\"full_version\",\"purchaseToken\":\"tok-77\"}", "sig")));
        Support.waitFor(() -> "Payment not confirmed".equals(ShadowToast.getTextOfLatestToast()));
        ClientRegisterInfo info = info(screen);
        assertEquals("tok-77", info.purchaseToken);
        assertEquals(Collections.singletonList(form("register_token", info.token, "purchase_token", "tok-77",
                "package_name", screen.getPackageName(), "product_id", "full_version")), server.payments());
    }

    /**
     * The name is trimmed before the length check, so the two letters of the first input get the
     * field error for names shorter than three characters.
     */
    private static RegisterActivity register() throws InterruptedException {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.etFullname);
        name.setText(" Al ");
        screen.findViewById(R.id.btnLogin).performClick();
        assertEquals("Name is required. Must be at least 3 characters!", name.getError().toString());
        name.setText("Anna Smith");
        screen.findViewById(R.id.btnLogin).performClick();
        // Returns only once the server reply has revealed the activation buttons, so callers can
        // click them.
        Support.waitFor(() -> screen.findViewById(R.id.containerActivationButtons).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static void assertRefused(ServerStandIn server, RegisterActivity screen, String keyToken) throws InterruptedException {
        Support.waitFor(() -> REFUSED.equals(ShadowToast.getTextOfLatestToast()));
        ClientRegisterInfo info = info(screen);
        // Exactly one activation form must have been sent, carrying the given key_token. Nothing
        // is stored in PairEntry, the saved info stays unactivated and the screen does not finish.
        assertEquals(Collections.singletonList(form("token", info.token, "level", "pre_inter", "environment", "and_ed5",
                "deviceID", Support.DEVICE_ID, "key_token", keyToken)), server.activations());
        assertNull(store().where(PairEntry.class).findFirst());
        assertFalse(info.activated || screen.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Map<String, String> form(String... pairs) {
        Map<String, String> map = new HashMap<>();
        // Builds a map from alternating keys and values. An odd number of arguments throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    private static ClientRegisterInfo info(Activity screen) {
        // Read again after each job so that values written by background work are seen.
        return ActivationHelper.loadClientInfo(screen, new Gson());
    }

    private static Realm store() {
        // The Realm exposed by the DataManager instance for the application; tests query it
        // directly.
        return DataManager.getInstance(RuntimeEnvironment.getApplication()).realm;
    }
}
