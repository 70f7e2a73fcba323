/*
 * Runs the full-version activation screen. A user first registers a name to get a server token,
 * then activates this device through one of several routes that all end in the same activation
 * request. Registration details are kept as Gson JSON in preferences and reloaded before most
 * actions, so the userInfo field is a working copy rather than the lasting record. The key-scan,
 * local-card and in-app billing routes return through onActivityResult or a billing callback and
 * then call activateUser, either directly or by clicking the activate button. A successful
 * activation rewrites local Realm content from the response, stores a token and device-ID pair,
 * and opens the main screen.
 */
package com.torrerio.pre5;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.torrerio.pre5.common.ActivationHelper;
import com.torrerio.pre5.common.PreferenceHelper;
import com.torrerio.pre5.common.Utils;
import com.torrerio.pre5.data.DataManager;
import com.torrerio.pre5.records.ClientRegisterInfo;
import com.torrerio.pre5.records.CountRecord;
import com.torrerio.pre5.records.DetailRecord;
import com.torrerio.pre5.records.PairEntry;
import com.torrerio.pre5.records.ProgressRecord;
import com.torrerio.pre5.records.VocabularyEntry;
import com.torrerio.pre5.webviews.PaymentWebview;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, BillingProcessor.IBillingHandler {
    /**
     * The register response handler writes the serialized ClientRegisterInfo to preferences under
     * this key.
     */
    static String registerCacheKey = "CLIENT_REGISTER_CACHE_INFO";
    /**
     * One dialog is shared by every request on this screen. showProgress never shows it twice, and
     * each response path dismisses it only if it is showing.
     */
    ProgressDialog progressDialog;
    private Typeface regularFont, mediumFont;
    private TextView appNameView;
    TextView registerInfoView;
    private Button loginButton;
    Button activateButton;
    private Button activateByKeyButton;
    private Button googleButton, localCardButton;
    private LinearLayout registrationContainer, activationButtonsContainer;
    private EditText fullnameField;
    /**
     * Replaced from preferences in updateUI, activateUser and onClick, so any change to this field
     * that is not saved through ActivationHelper or PreferenceHelper is lost at the next reload.
     */
    ClientRegisterInfo userInfo = new ClientRegisterInfo();
    /**
     * Opened in onCreate and closed in onDestroy. The activation response handler uses it on the
     * main thread for synchronous transactions.
     */
    private Realm realm;
    Gson gson;
    /**
     * Created in onCreate with this activity as the handler, so purchase, error and init events
     * arrive in the IBillingHandler methods below. It is released in onDestroy.
     */
    private BillingProcessor billingProcessor;
    /**
     * Set only by a successful register response in this activity instance and passed to the
     * key-scan screen. It stays null if registration happened in an earlier instance.
     */
    String tempToken;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Before building the screen, checks the stored registration pair. A first value of exactly 64
     * characters whose second value matches this device's Android ID counts as already activated,
     * and the user is forwarded to the splash screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Activate for Full version");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close_filter);
        }
        gson = new Gson();
        // The license key comes from string resources, and the third argument routes billing
        // events back to this activity.
        billingProcessor = new BillingProcessor(this, getString(R.string.app_license_key), this);
        regularFont = Typeface.createFromAsset(getAssets(), "fonts/din_round_regular.ttf");
        mediumFont = Typeface.createFromAsset(getAssets(), "fonts/din_round_medium.ttf");
        realm = Realm.getDefaultInstance();
        PairEntry registerInfo = DataManager.getInstance(this).getClientRegistration();
        if (registerInfo != null) {
            // The device ID comparison ignores letter case. finish() does not return from
            // onCreate, so the view setup below still runs before the activity closes.
            if (registerInfo.getFirst().length() == 64 && Utils.getAndroidId(RegisterActivity.this).equalsIgnoreCase(registerInfo.getSecond())) {
                startActivity(new Intent(RegisterActivity.this, SplashScreen.class));
                finish();
            }
        }
        registrationContainer = (LinearLayout) findViewById(R.id.containerRegistration);
        activationButtonsContainer = (LinearLayout) findViewById(R.id.containerActivationButtons);
        appNameView = (TextView) findViewById(R.id.tvtViewAppName);
        registerInfoView = (TextView) findViewById(R.id.tvRegisterInfo);
        fullnameField = (EditText) findViewById(R.id.etFullname);
        appNameView.setTypeface(mediumFont, Typeface.NORMAL);
        registerInfoView.setTypeface(regularFont, Typeface.NORMAL);
        fullnameField.setTypeface(regularFont, Typeface.NORMAL);
        loginButton = (Button) findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);
        activateButton = (Button) findViewById(R.id.btnActivate);
        activateButton.setOnClickListener(this);
        activateByKeyButton = (Button) findViewById(R.id.btnActivateByKey);
        activateByKeyButton.setOnClickListener(this);
        googleButton = (Button) findViewById(R.id.btnActivateByGoogle);
        googleButton.setOnClickListener(this);
        localCardButton = (Button) findViewById(R.id.btnActivateLocalCard);
        localCardButton.setOnClickListener(this);
        // Because the dialog is not cancelable, it stays up until a response or error handler
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait, processing data...");
        progressDialog.setCancelable(false);
        // Picks which container is visible from whatever registration is already saved.
        updateUI();
    }

    @Override
    protected void onDestroy() {
        if (billingProcessor != null) {
            // release the billing service connection
            billingProcessor.release();
        }
        // Closes the instance opened by getDefaultInstance in onCreate. Each such call needs its
        // own close.
        realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow, shown with a close icon, finishes the screen. Every item still goes to the
        // superclass.
        boolean close = (item.getItemId() == android.R.id.home);
        if (close)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the saved registration and toggles the layout. A null or empty token shows the name
     * form. Any other token hides the form and shows the activation buttons, with the stored name
     * and PIN above them.
     */
    final void updateUI() {
        userInfo = ActivationHelper.loadClientInfo(RegisterActivity.this, gson);
        if (TextUtils.isEmpty(userInfo.token)) {
            Log.d("RegisterActivity", "updateUI: not registered ");
            registrationContainer.setVisibility(View.VISIBLE);
            activationButtonsContainer.setVisibility(View.GONE);
        } else {
            Log.d("RegisterActivity", "updateUI: already registered ");
            registrationContainer.setVisibility(View.GONE);
            activationButtonsContainer.setVisibility(View.VISIBLE);
            registerInfoView.setText("Fullname: " + userInfo.fullname + " | PIN: " + userInfo.pin + "\nACTIVATION OPTIONS:");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor sees every result first. Only results it does not consume are
        // matched against the two request codes here.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            // 1177: activation by key, 1188: local card payment
            if (requestCode == 1177) {
                // -1 is RESULT_OK. The key token is saved before activateUser runs, because
                // activateUser reloads the info from preferences and would otherwise drop an
                // unsaved keyToken from the request.
                if (resultCode == -1) {
                    String token = data.getStringExtra("TOKEN");
                    userInfo.keyToken = token;
                    ActivationHelper.saveClientInfo(getApplicationContext(), gson, userInfo);
                    activateUser();
                } else if (resultCode == 0) {
                    return;
                }
            } else if (requestCode == 1188) {
                if (resultCode == -1) {
                    data.getStringExtra("order_number");
                    // A missing payment_status extra reads as false, so activation starts only on
                    // an explicit true.
                    boolean status = data.getBooleanExtra("payment_status", false);
                    if (status) {
                        // Reuses the activate button's click path. That path reloads the info and
                        // checks the 64-character token before it calls activateUser.
                        activateButton.performClick();
                    }
                }
            }
        }
    }

    /**
     * Reloads userInfo first so the request parameters, read from the field when Volley builds the
     * body, carry the latest saved token and key token. All Realm writes happen in the response
     * listener on the main thread.
     */
    private void activateUser() {
        userInfo = ActivationHelper.loadClientInfo(getApplicationContext(), gson);
        Log.d("RegisterActivity", "activateUser: Starting...");
        showProgress();
        StringRequest activateUserRequest = new StringRequest(Request.Method.POST,
                "https://www.learnapp.example/web/rest/activato",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            // The status is read as a string and parsed with Boolean.valueOf, so
                            // only "true" in any letter case counts as success. A value such as
                            // "1" takes the failure branch, which then expects a message field.
                            Boolean status = Boolean.valueOf(jsonResponse.getString("status"));
                            if (status) {
                                int count = jsonResponse.getInt("count");
                                // Stores the server's count in the record with id 1. Each section
                                // below commits its own transaction, so a later failure leaves
                                // earlier writes in place.
                                CountRecord countRecord = realm.where(CountRecord.class).equalTo("id", 1).findFirst();
                                realm.beginTransaction();
                                countRecord.setCount(count);
                                realm.commitTransaction();
                                try {
                                    // If banners is missing, getJSONArray throws before the delete
                                    // and the old VocabularyEntry rows stay. Otherwise all rows
                                    // are deleted synchronously, and each banner is inserted by
                                    // its own asynchronous transaction whose success and error
                                    // callbacks do nothing.
                                    JSONArray jsonArray = jsonResponse.getJSONArray("banners");
                                    final RealmResults result = realm.where(VocabularyEntry.class).findAll();
                                    realm.beginTransaction();
                                    result.deleteAllFromRealm();
                                    realm.commitTransaction();
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject innerObject = (JSONObject) jsonArray.get(i);
                                            final int id = innerObject.getInt("id");
                                            final String remoteId = innerObject.getString("title");
                                            final String thumb = innerObject.getString("thumb");
                                            final String url = innerObject.getString("url");
                                            final String date_published = innerObject.getString("date_published");
                                            // The fields are copied into final locals because the
                                            // anonymous transaction runs later on a background
                                            // thread. realm1 is the background instance that Realm
                                            // supplies to that transaction.
                                            realm.executeTransactionAsync(new Realm.Transaction() {
                                                @Override
                                                public void execute(Realm realm1) {
                                                    realm1.copyToRealm(new VocabularyEntry(id, remoteId, thumb, url, date_published));
                                                }
                                            }, new Realm.Transaction.OnSuccess() {
                                                @Override
                                                public void onSuccess() {
                                                }
                                            }, new Realm.Transaction.OnError() {
                                                @Override
                                                public void onError(Throwable error) {
                                                }
                                            });
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.d("Register OPS", "Eday JSON mesele cykardy" + (e.getMessage() == null ? "Failed!" : e.getMessage()));
                                }
                                try {
                                    // Each options item updates the ProgressRecord with the
                                    // matching ID. The question text goes into the start date, and
                                    // the correct option, trimmed and lowercased, goes into the
                                    // end date. For example, " Went " is stored as "went". A JSON
                                    // error stops the loop, but items already committed remain.
                                    JSONArray jsonArray = jsonResponse.getJSONArray("options");
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject innerObject = (JSONObject) jsonArray.get(i);
                                            int id = innerObject.getInt("question_id");
                                            String remoteId = innerObject.getString("question");
                                            String thumb = innerObject.getString("correct_option");
                                            ProgressRecord progressRecord = realm.where(ProgressRecord.class).equalTo("ID", id).findFirst();
                                            realm.beginTransaction();
                                            progressRecord.setStartDate(remoteId);
                                            progressRecord.setEndDate(thumb.trim().toLowerCase());
                                            realm.commitTransaction();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.d("Register OPS", "Eday JSON mesele cykardy" + (e.getMessage() == null ? "Failed!" : e.getMessage()));
                                }
                                try {
                                    // Same handling as options, applied to DetailRecord. The
                                    // question goes into the title, and the trimmed, lowercased
                                    // correct option goes into the notes.
                                    JSONArray jsonArray = jsonResponse.getJSONArray("options2");
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject innerObject = (JSONObject) jsonArray.get(i);
                                            int id = innerObject.getInt("question_id");
                                            String remoteId = innerObject.getString("question");
                                            String thumb = innerObject.getString("correct_option");
                                            DetailRecord detailRecord = realm.where(DetailRecord.class).equalTo("ID", id).findFirst();
                                            realm.beginTransaction();
                                            detailRecord.setTitle(remoteId);
                                            detailRecord.setNotes(thumb.trim().toLowerCase());
                                            realm.commitTransaction();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.d("Register OPS", "Eday JSON mesele cykardy" + (e.getMessage() == null ? "Failed!" : e.getMessage()));
                                }
                                // Writes the token and device-ID pair that onCreate checks on
                                // later launches, then saves activated=true in the preference
                                // copy.
                                realm.beginTransaction();
                                PairEntry pair = new PairEntry(userInfo.token, Utils.getAndroidId(RegisterActivity.this));
                                realm.copyToRealm(pair);
                                realm.commitTransaction();
                                userInfo.activated = true;
                                ActivationHelper.saveClientInfo(getApplicationContext(), gson, userInfo);
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // Reads the pair back through DataManager and navigates only if it
                                // is found. CLEAR_TOP removes any copy of the main screen from
                                // above its place in the task.
                                PairEntry payment = DataManager.getInstance(RegisterActivity.this).getClientRegistration();
                                if (payment != null) {
                                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Could not save activation token!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // The server's message is shown on failure. A missing message
                                // throws into the outer catch, which only dismisses the dialog.
                                String message = jsonResponse.getString("message");
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Reached on a body that is not JSON or lacks status. The user sees
                            // only the dialog close.
                            e.printStackTrace();
                            Log.d("Register", "JSON mesele cykardy" + (e.getMessage() == null ? "Failed!" : e.getMessage()));
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts are only logged and close the dialog. No toast is
                // shown.
                Log.d("Volley Error message: ", error.getMessage() == null ? "Failed!" : error.getMessage());
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }) {
            // Volley calls this when it builds the POST body, so the values are read at send time.
            // key_token is sent as an empty string when no key token is saved.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", userInfo.token);
                params.put("level", "pre_inter");
                params.put("environment", "and_ed5");
                params.put("deviceID", Utils.getAndroidId(RegisterActivity.this));
                params.put("key_token", userInfo.keyToken != null && !TextUtils.isEmpty(userInfo.keyToken) ? userInfo.keyToken : "");
                return params;
            }
        };
        // The initial timeout is 100000 ms, or 100 seconds, with Volley's default retry count and
        // backoff multiplier.
        activateUserRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // All three requests on this screen go through the shared queue from VolleySingleton.
        VolleySingleton.getInstance(RegisterActivity.this).addToRequestQueue(activateUserRequest);
    }

    /**
     * Guards against a second show() call when one request starts while the dialog is already up,
     * such as the confirm-then-activate chain.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Restored purchase history is only logged. Activation happens only through
     * onProductPurchased.
     */
    @Override
    public void onPurchaseHistoryRestored() {
        Log.d("RegisterActivity", "onPurchaseHistoryRestored: ");
    }

    /**
     * A toast appears only when a Throwable with a non-null message is supplied. All other billing
     * errors are only logged.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.d("RegisterActivity", "onBillingError: ");
        if (error != null) {
            if (error.getMessage() != null) {
                Toast.makeText(getApplicationContext(), "Error code: " + errorCode + ".\nSomething went wrong: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Saves the purchase token both inside the client info and as its own preference, then reloads
     * to confirm the saved copy has it. Next it posts the token to the confirmation endpoint, and
     * on success clicks the activate button so activation follows the usual path.
     */
    @Override
    public void onProductPurchased(String s, TransactionDetails details) {
        if (details != null) {
            userInfo.purchaseToken = details.purchaseInfo.purchaseData.purchaseToken;
            ActivationHelper.saveClientInfo(RegisterActivity.this, gson, userInfo);
            PreferenceHelper.savePreference(RegisterActivity.this, "purchase_token", details.purchaseInfo.purchaseData.purchaseToken);
            userInfo = ActivationHelper.loadClientInfo(RegisterActivity.this, gson);
            if (!TextUtils.isEmpty(userInfo.purchaseToken)) {
                progressDialog.setMessage("Confirming payment");
                showProgress();
                StringRequest confirmGooglePaymentRequest = new StringRequest(Request.Method.POST,
                        "https://www.learnapp.example/web/rest/confirm-google-payment",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonResponse = new JSONObject(response);
                                    Log.d("RegisterActivity", "onResponse | confirmGooglePaymentRequest=> " + response);
                                    // The message is read before status is tested, so a response
                                    // without a message falls to the catch even when status is
                                    // true.
                                    Boolean status = Boolean.valueOf(jsonResponse.getString("status"));
                                    String message = String.valueOf(jsonResponse.getString("message"));
                                    if (status) {
                                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                        Toast.makeText(getApplicationContext(), "Please wait, processing activation...", Toast.LENGTH_SHORT).show();
                                        // The dialog is still showing here, so activateUser's
                                        // showProgress leaves it alone, and its text stays
                                        // "Confirming payment" during activation.
                                        activateButton.performClick();
                                    } else {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.d("Register", "JSON mesele cykardy" + (e.getMessage() == null ? "Failed!" : e.getMessage()));
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Volley Error message: ", error.getMessage() == null ? "Failed!" : error.getMessage());
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Sends the registration token with the purchase token, this app's package
                        // name and the product ID from resources.
                        Map<String, String> params = new HashMap<>();
                        params.put("register_token", userInfo.token);
                        params.put("purchase_token", userInfo.purchaseToken);
                        params.put("package_name", getPackageName());
                        params.put("product_id", getString(R.string.purchase_product_id));
                        return params;
                    }
                };
                confirmGooglePaymentRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(RegisterActivity.this).addToRequestQueue(confirmGooglePaymentRequest);
            } else {
                Toast.makeText(getApplicationContext(), "Purchase info not available, try again with Play Store account!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null TransactionDetails only logs the product ID. No confirmation is sent.
            Log.d("RegisterActivity", "onProductPurchased: " + s);
        }
    }

    /**
     * Initialization is only logged. The purchase button does not wait for this callback.
     */
    @Override
    public void onBillingInitialized() {
        Log.d("RegisterActivity", "onBillingInitialized: ");
    }

    /**
     * Reloads the saved info before dispatching, so each button acts on the latest stored token
     * rather than on the field's old value.
     */
    @Override
    public void onClick(View view) {
        userInfo = ActivationHelper.loadClientInfo(RegisterActivity.this, gson);
        if (view == loginButton) {
            String fullname = fullnameField.getText().toString().trim();
            boolean cancel = false;
            // After trimming, names under 3 characters are rejected. The PIN below is still
            // generated but goes unused when cancel is true.
            if (TextUtils.isEmpty(fullname) || fullname.length() < 3) {
                fullnameField.setError("Name is required. Must be at least 3 characters!");
                cancel = true;
            }
            // floor(random*90000000) gives 0 to 89999999, and adding 10000000 gives 10000000 to
            // 99999999, so the PIN always has eight digits and fits in an int. For example, 0.25
            // gives 22500000 + 10000000 = 32500000.
            double value = Math.floor(Math.random() * 90000000) + 10000000;
            final String pin = String.valueOf((int) value);
            if (!cancel) {
                showProgress();
                StringRequest registerRequest = new StringRequest(Request.Method.POST,
                        "https://www.learnapp.example/web/rest/register",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The keyboard and dialog are cleared before parsing, so the catch
                                // below only logs in practice.
                                Utils.hideKeyboard(RegisterActivity.this);
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                try {
                                    JSONObject jsonResponse = new JSONObject(response);
                                    Boolean status = Boolean.valueOf(jsonResponse.getString("status"));
                                    // On success a fresh ClientRegisterInfo is built rather than
                                    // updating the loaded one, so purchase or key tokens from
                                    // earlier saved info are dropped. It is saved under
                                    // registerCacheKey, and updateUI then reloads it and switches
                                    // to the activation buttons.
                                    if (status) {
                                        String token = (String) jsonResponse.getString("token");
                                        tempToken = token;
                                        userInfo = new ClientRegisterInfo();
                                        userInfo.deviceId = Utils.getAndroidId(RegisterActivity.this);
                                        userInfo.environment = "and_ed5";
                                        userInfo.fullname = fullname;
                                        userInfo.pin = pin;
                                        userInfo.seller = "no_seller";
                                        userInfo.level = "pre_inter";
                                        userInfo.token = token;
                                        registerInfoView.setVisibility(View.VISIBLE);
                                        PreferenceHelper.savePreference(RegisterActivity.this, registerCacheKey, gson.toJson(userInfo, ClientRegisterInfo.class));
                                        updateUI();
                                    } else {
                                        String message = jsonResponse.getString("message");
                                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.d("Register", "JSON mesele cykardy" + (e.getMessage() == null ? "Failed!" : e.getMessage()));
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Utils.hideKeyboard(RegisterActivity.this);
                        Log.d("Volley Error message: ", error.getMessage() == null ? "Failed!" : error.getMessage());
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        return headers;
                    }

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("fullname", fullname);
                        // The generated PIN is sent under the tel field, alongside the fixed
                        // seller, level and environment values also stored locally.
                        params.put("tel", pin);
                        params.put("seller", "no_seller");
                        params.put("level", "pre_inter");
                        params.put("environment", "and_ed5");
                        params.put("deviceID", Utils.getAndroidId(RegisterActivity.this));
                        return params;
                    }
                };
                registerRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(RegisterActivity.this).addToRequestQueue(registerRequest);
            }
        } else if (view == activateButton) {
            // Every activation route requires a saved token of exactly 64 characters. Otherwise a
            // toast reports the missing registration.
            if (userInfo.token.length() == 64) {
                activateUser();
            } else {
                Toast.makeText(getApplicationContext(), "Not registered properly. Missing valid register token!", Toast.LENGTH_LONG).show();
            }
        } else if (view == activateByKeyButton) {
            // The scanner gets tempToken. Its result returns through onActivityResult with request
            // code 1177.
            if (userInfo.token.length() == 64) {
                Intent intent = new Intent(RegisterActivity.this, QRCodeActivity.class);
                intent.putExtra("tempToken", tempToken);
                startActivityForResult(intent, 1177);
            } else {
                Toast.makeText(getApplicationContext(), "Not registered properly. Missing valid register token!", Toast.LENGTH_LONG).show();
            }
        } else if (view == localCardButton) {
            // The payment page gets the saved registration token, and its result returns with code
            // 1188. This route has no else branch, so an invalid token does nothing.
            if (userInfo.token.length() == 64) {
                Intent intent = new Intent(RegisterActivity.this, PaymentWebview.class);
                intent.putExtra("register_token", userInfo.token);
                Log.d("RegisterActivity", "onClick: opening local card payment");
                startActivityForResult(intent, 1188);
            }
        } else if (view == googleButton) {
            // Starts the in-app purchase for the product ID in resources. The outcome arrives in
            // onProductPurchased or onBillingError.
            if (userInfo.token.length() == 64) {
                billingProcessor.purchase(this, getString(R.string.purchase_product_id));
            } else {
                Toast.makeText(getApplicationContext(), "Not registered properly. Missing valid register token!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
