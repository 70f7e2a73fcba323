/*
 * Shows a feedback form whose info text, hint and button label switch between three languages
 * through a radio group, and posts the typed message to a remote feedback endpoint with Volley.
 * onCreate wires the views, fonts, listeners and a progress dialog. onClick checks the message,
 * shows the dialog and queues a POST request whose callbacks close the dialog and report the
 * server's answer in a toast. The Realm instance opened in onCreate is closed in onDestroy, so the
 * two stay paired.
 */
package com.torrerio.pre5;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click and radio-group listener, so onClick and onCheckedChanged compare the
 * incoming view or group with stored fields to decide what to do.
 */
public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
    /**
     * These views are looked up once in onCreate, and both listeners read them afterwards, so they
     * rely on onCreate having run.
     */
    TextView infoView;
    RadioGroup languageToggle;
    EditText messageInput;
    TextInputLayout inputLayout;
    Button submitButton;
    //Fonts
    private Typeface regularFont;
    /**
     * Loaded from assets in onCreate: the regular face goes to the message field and info text,
     * the medium face to the app name.
     */
    private Typeface mediumFont;
    /**
     * Shown while a request is pending and dismissed by either the success or the error callback.
     * It is created cancelable, so the user can close it early; no shown code cancels the request
     * when that happens.
     */
    ProgressDialog progressDialog;
    TextView appNameView;
    //Realm
    Realm realm;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // getSupportActionBar() returns null when the theme has no action bar, so the title and
        // the close-style up button are set only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Contact us | Give suggestion");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close_filter);
        }
        regularFont = Typeface.createFromAsset(getAssets(),
                "fonts/din_round_regular.ttf");
        mediumFont = Typeface.createFromAsset(getAssets(),
                "fonts/din_round_medium.ttf");
        // get Realm
        realm = Realm.getDefaultInstance();
        //set controls and fonts
        appNameView = (TextView)findViewById(R.id.tvtViewAppName);
        infoView = (TextView) findViewById(R.id.tvInfoMessage);
        inputLayout = (TextInputLayout) findViewById(R.id.inputLayoutFeedback);
        messageInput = (EditText) findViewById(R.id.etFeedbackContent);
        messageInput.setTypeface(regularFont, Typeface.NORMAL);
        appNameView.setTypeface(mediumFont, Typeface.NORMAL);
        infoView.setTypeface(regularFont, Typeface.NORMAL);
        //change language listener
        languageToggle = (RadioGroup) findViewById(R.id.toggleLanguage);
        // Registering the listener does not call it, so the texts from the layout stay as they are
        // until the user checks a button.
        languageToggle.setOnCheckedChangeListener(this);

        submitButton = (Button) findViewById(R.id.btnLogin);
        submitButton.setOnClickListener(this);
        //Progress Dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait, processing data...");
        progressDialog.setCancelable(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; super is still called and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reacts only to languageToggle; each case sets the same three texts from that language's
        // string resources.
        if(group == languageToggle){
            switch (checkedId){
                case R.id.lang_en:
                    infoView.setText(getResources().getString(R.string.app_about_en));
                    inputLayout.setHint(getResources().getString(R.string.hint_text_en));
                    submitButton.setText(getResources().getString(R.string.button_title_en));
                    break;
                case R.id.lang_ru:
                    infoView.setText(getResources().getString(R.string.app_about_ru));
                    inputLayout.setHint(getResources().getString(R.string.hint_text_ru));
                    submitButton.setText(getResources().getString(R.string.button_title_ru));
                    break;
                case R.id.lang_tm:
                    infoView.setText(getResources().getString(R.string.app_about_tm));
                    inputLayout.setHint(getResources().getString(R.string.hint_text_tm));
                    submitButton.setText(getResources().getString(R.string.button_title_tm));
                    break;
                // Any other id, such as -1 when the group's check is cleared, falls back to the
                // English strings.
                default:
                    infoView.setText(getResources().getString(R.string.app_about_en));
                    inputLayout.setHint(getResources().getString(R.string.hint_text_en));
                    submitButton.setText(getResources().getString(R.string.button_title_en));
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        if(v == submitButton){
            // Trimmed, so a whitespace-only message counts as empty and is not sent. It is final
            // so getParams() in the anonymous request can read it.
            final String message = messageInput.getText().toString().trim();
            if(message.equals("")){
                Toast.makeText(getApplicationContext(), "Fill the form as recommended!", Toast.LENGTH_SHORT).show();
            }else{
                String url = "https://www.learning-app.example/web/rest/feedback";
                // Request a string response from the provided URL.
                if(!progressDialog.isShowing()){
                    progressDialog.show();
                }
                StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so it closes even when the JSON
                        // step throws.
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // Boolean.valueOf gives true only for the text true in any letter
                            // case; values such as 1 or yes count as failure. A missing status key
                            // throws JSONException and lands in the catch below.
                            boolean status = Boolean.valueOf(jObject.getString("status"));
                            if(status){
                                Toast.makeText(getApplicationContext(), "Thanks, your suggestion has been accepted!", Toast.LENGTH_LONG).show();
                                // The field is cleared only on success, so a rejected message can
                                // be sent again without retyping.
                                messageInput.setText("");
                            }else{
                                // This local message hides the outer final message that holds the
                                // user's text; it carries the server's explanation for the toast.
                                String message = jObject.getString("message");
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // Parse failures are only logged; the user sees no toast.
                            e.printStackTrace();
                            Log.d("Register", "JSON mesele cykardy" + (e.getMessage() == null ? "Failed!" : e.getMessage()));
                            if(progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures and timeouts are logged and the dialog closed, with no
                        // message to the user.
                        Log.d("Volley Error message: ", error.getMessage() == null ? "Failed!" : error.getMessage());
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        // Returns an empty map, so no extra headers are added.
                        Map<String, String> params = new HashMap<>();
                        return params;
                    }

                    @Override
                    protected Map<String, String> getParams() {
                        // These become form fields of the POST body: the trimmed text, a fixed
                        // level value and the device's ANDROID_ID.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("text", message);
                        params.put("level", "pre_inter");
                        // ANDROID_ID is read when getParams() is called, not when the button is tapped.
                        params.put("deviceID", Settings.Secure.getString(FeedbackActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
                        return params;
                    }
                };
                // Gives each attempt a 100000 ms initial timeout and keeps Volley's default retry
                // count and backoff multiplier.
                request.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(request);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the instance taken with Realm.getDefaultInstance() in onCreate before the
        // activity is torn down.
        realm.close();
        super.onDestroy();
    }
}
