/*
 * Builds the home dashboard: a fixed two-column grid of eight section tiles, a one-column list of
 * banner cards read from the local Realm cache, an ad banner and a user counter, the last two
 * depending on whether the device is activated. onCreate also queues a POST to a banners endpoint.
 * Its response updates the stored count and replaces every cached banner row, or, when the server
 * reports unauthorized, deletes several record tables. The activity's own Realm instance serves
 * those callbacks, while reads made during creation go through the realm held by DataManager.
 */
package com.torrerio.pre5;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.torrerio.pre5.common.ActivationHelper;
import com.torrerio.pre5.common.DashboardAdapter;
import com.torrerio.pre5.common.DashboardAdsAdapter;
import com.torrerio.pre5.category.AppData;
import com.torrerio.pre5.data.DataManager;
import com.torrerio.pre5.records.AnswerSlot;
import com.torrerio.pre5.records.AppInfo;
import com.torrerio.pre5.records.CardEntry;
import com.torrerio.pre5.records.CountRecord;
import com.torrerio.pre5.records.DetailRecord;
import com.torrerio.pre5.records.DetailedEntry;
import com.torrerio.pre5.records.PairEntry;
import com.torrerio.pre5.records.ProgressRecord;
import com.torrerio.pre5.records.ScoreRecord;
import com.torrerio.pre5.records.VocabularyEntry;

import io.realm.Realm;
import io.realm.RealmResults;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    private LinearLayoutManager cardLayoutManager;
    private LinearLayoutManager adsLayoutManager;
    DashboardAdsAdapter adsAdapter;

    /**
     * Filled from DataManager.getClientRegistration() in onCreate.
     */
    PairEntry settings;
    TextView userCountView;

    private Typeface mediumFont;
    /**
     * Gets a copy of the entries in AppData.sections in onCreate; each new activity instance
     * starts from an empty list, so a recreated screen does not add them twice.
     */
    ArrayList<AnswerSlot> cardItems = new ArrayList<>();
    List<VocabularyEntry> userItems = new ArrayList<>();
    /**
     * Opened in onCreate and closed in onDestroy; the Volley response callback reads and writes
     * through this instance.
     */
    Realm realm;
    /**
     * Set to the device's ANDROID_ID in onCreate; getParams looks the setting up again and does
     * not use this field.
     */
    String deviceId = "";

    /**
     * Turns every cached VocabularyEntry row into a CardEntry with the same id, title, thumb, url
     * and publish date, in query order; an empty table gives an empty list and an empty banner
     * list.
     */
    private List<CardEntry> loadUserCards(){
        RealmResults<VocabularyEntry> vocabularies = DataManager.getInstance(this).realm.where(VocabularyEntry.class).findAll();
        List<CardEntry> data = new ArrayList<>();
        for (VocabularyEntry vocabularyEntry : vocabularies) {
            data.add(new CardEntry(vocabularyEntry.getId(), vocabularyEntry.getTitle(), vocabularyEntry.getThumb(), vocabularyEntry.getUrl(), vocabularyEntry.getDatePublished()));
        }
        return data;
    }

    AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        realm = Realm.getDefaultInstance();
        cardItems.addAll(AppData.sections);
        mediumFont = Typeface.createFromAsset(getAssets(),
                "fonts/roboto_medium.ttf");
        // Find banner Ad
        bannerAd = (AdView) findViewById(R.id.adBannerMain);
        // Ads are initialised with the app id from resources. The banner ad is requested only for
        // a device that is not activated; otherwise the view is set to GONE and takes no space.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        if(!ActivationHelper.isDeviceActivated(this)){
            bannerAd.loadAd(adRequest);
        }else{
            bannerAd.setVisibility(View.GONE);
        }


        deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        settings = DataManager.getInstance(this).getClientRegistration();
        //populate user items
        List<AppInfo> items = new ArrayList<>();
        // Each tile has an id from 1 to 8, a drawable and a hex colour string. DashboardAdapter
        // gets them in this order, and with two columns the eight tiles fill four rows.
        items.add(new AppInfo(1, "Free Time Listening", "Testing", R.drawable.freetimelistening, "40c0ef"));
        items.add(new AppInfo(2, "Audio Bank", "Testing", R.drawable.audiobanko, "2fa659"));
        items.add(new AppInfo(3, "Check Yourself Tests", "Testing", R.drawable.check_yourself, "2fa659"));
        items.add(new AppInfo(4, "Everyday English", "Testing", R.drawable.everydayenglish, "2fa659"));
        items.add(new AppInfo(5, "Grammar Review", "Testing", R.drawable.grammar, "40c0ef"));
        items.add(new AppInfo(6, "Dictionary", "Testing", R.drawable.wordlist, "2fa659"));
        items.add(new AppInfo(7, "Vocabulary Challenge", "Testing", R.drawable.wordpower, "2fa659"));
        items.add(new AppInfo(8, "More Apps...", "Testing", R.drawable.moreapps, "2fa659"));
        cardLayoutManager = new GridLayoutManager(this, 2);
        RecyclerView cardRecyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        cardRecyclerView.setLayoutManager(cardLayoutManager);
        DashboardAdapter cardAdapter = new DashboardAdapter(this, items);
        cardRecyclerView.setAdapter(cardAdapter);
        // Built from the cache as it stands before the request below; the response later rewrites
        // the cache but does not touch this list or adsAdapter.
        List<CardEntry> userCards = loadUserCards();
        adsLayoutManager = new GridLayoutManager(this, 1);
        RecyclerView adsRecyclerView = (RecyclerView) findViewById(R.id.card_recycler_view_ads);
        adsRecyclerView.setLayoutManager(adsLayoutManager);
        adsAdapter = new DashboardAdsAdapter(this, userCards);
        adsRecyclerView.setAdapter(adsAdapter);
        //populate user items
        String url = "https://www.learning-app.example/web/rest/banners";
        // Initialise Volley request
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObject = new JSONObject(response);
                    // Only the text true in any letter case counts as success; anything else takes
                    // the else branch.
                    boolean status = Boolean.valueOf(jObject.getString("status"));
                    if(status){
                        int count = jObject.getInt("count");
                        // Expects a CountRecord with id 1 to exist. The count is committed in its
                        // own transaction before the banners are handled, so a later failure in
                        // the banner step still leaves the new count stored.
                        CountRecord countRecord = realm.where(CountRecord.class).equalTo("id", 1).findFirst();
                        realm.beginTransaction();
                        countRecord.setCount(count);
                        realm.commitTransaction();
                        //populate user items
                        try {
                            // A missing banners key throws here, before anything is deleted, and
                            // only the inner catch runs.
                            JSONArray items = jObject.getJSONArray("banners");
                            RealmResults<VocabularyEntry> vocabularyEntries = realm.where(VocabularyEntry.class).findAll();
                            realm.beginTransaction();
                            // The old rows are deleted in a committed synchronous transaction
                            // before any insert is queued, so once the inserts finish the table
                            // holds only this response's banners; an empty array leaves it empty.
                            vocabularyEntries.deleteAllFromRealm();
                            realm.commitTransaction();
                            if(items.length()>0){
                                for(int i = 0; i < items.length(); i++){
                                    JSONObject advItem = (JSONObject)items.get(i);
                                    // A missing field throws JSONException and ends the loop,
                                    // while inserts queued for earlier items still go ahead. The
                                    // values are copied into final locals so the anonymous
                                    // transaction can capture them.
                                    final int id = advItem.getInt("id");
                                    final String title = advItem.getString("title");
                                    final String thumb = advItem.getString("thumb");
                                    final String url = advItem.getString("url");
                                    final String datePublished = advItem.getString("date_published");
                                    //Add item to database
                                    realm.executeTransactionAsync(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm bgRealm) {
                                            VocabularyEntry userItem = new VocabularyEntry(id, title, thumb, url, datePublished);
                                            bgRealm.copyToRealm(userItem);
                                        }
                                    }, new Realm.Transaction.OnSuccess() {
                                        @Override
                                        public void onSuccess() {
                                            // nothing to do after the item is stored
                                        }
                                    }, new Realm.Transaction.OnError() {
                                        @Override
                                        public void onError(Throwable error) {
                                            // storing failures are ignored
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("Register OPS", "Eday JSON mesele cykardy" + (e.getMessage() == null ? "Failed!" : e.getMessage()));
                        }
                    }else{
                        //remove all data
                        String message = jObject.getString("message");
                        Log.i("message", message);
                        // contains is case-sensitive, so only a message with the lowercase word
                        // unauthorized triggers the deletion; any other failure message is only
                        // logged.
                        if(message.contains("unauthorized")){
                            Toast.makeText(getApplicationContext(), "Not original copy of application!" + message, Toast.LENGTH_SHORT).show();
                            // The five result sets are queried first and then emptied inside a
                            // single transaction with one commit. CountRecord and VocabularyEntry
                            // rows are not touched here.
                            RealmResults<PairEntry> pairEntries = realm.where(PairEntry.class).findAll();
                            RealmResults<ScoreRecord> scoreRecords = realm.where(ScoreRecord.class).findAll();
                            RealmResults<DetailedEntry> detailedEntries = realm.where(DetailedEntry.class).findAll();
                            RealmResults<DetailRecord> detailRecords = realm.where(DetailRecord.class).findAll();
                            RealmResults<ProgressRecord> progressRecords = realm.where(ProgressRecord.class).findAll();
                            realm.beginTransaction();
                            pairEntries.deleteAllFromRealm();
                            scoreRecords.deleteAllFromRealm();
                            detailedEntries.deleteAllFromRealm();
                            detailRecords.deleteAllFromRealm();
                            progressRecords.deleteAllFromRealm();
                            realm.commitTransaction();
                        }
                    }

                } catch (JSONException e) {
                    // Reached when the body is not JSON, lacks status, or lacks message on the
                    // failure path; nothing is shown to the user.
                    e.printStackTrace();
                    Log.d("Register", "JSON mesele cykardy" + (e.getMessage() == null ? "Failed!" : e.getMessage()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts are only logged; the cached banners and count stay
                // as they were.
                Log.d("Volley Error message: ", error.getMessage() == null ?"Failed!": error.getMessage());
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                // Returns an empty map, so no extra headers are added.
                Map<String, String> params = new HashMap<>();
                return params;

            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Form fields of the POST body; ANDROID_ID is looked up again when Volley builds
                // the body.
                params.put("level", "pre_inter");
                params.put("deviceID", Settings.Secure.getString(MainActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
                return params;

            }
        };

        // Gives each attempt a 100000 ms initial timeout and keeps Volley's default retry count
        // and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // call Volley request
        VolleySingleton.getInstance(this).addToRequestQueue(request);
        // The info container and the text view inside it both open FeedbackActivity, so a tap on
        // either leads to the same screen.
        RelativeLayout infoBox = (RelativeLayout)findViewById(R.id.userInfoContainer);
        infoBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), FeedbackActivity.class));
            }
        });
        TextView txtViewUserInfo = (TextView) findViewById(R.id.txtViewUserInfo);
        txtViewUserInfo.setTypeface(mediumFont, Typeface.NORMAL);
        txtViewUserInfo.setText("Contact us | Give suggestions");
        txtViewUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startIntent = new Intent(getApplicationContext(), FeedbackActivity.class);
                startActivity(startIntent);
            }
        });
        userCountView = (TextView) findViewById(R.id.txtViewUserCount);
        userCountView.setTypeface(mediumFont, Typeface.NORMAL);
        // Read right after the request is queued, so it normally shows a count stored earlier, not
        // the one this request returns. A device that is not activated always sees the fixed text
        // 1000+, while an activated one needs the record with id 1 to exist.
        CountRecord countRecord = DataManager.getInstance(this).realm.where(CountRecord.class).equalTo("id", 1).findFirst();
        userCountView.setText("1000+");
        if(ActivationHelper.isDeviceActivated(this)) {
            userCountView.setText("" + countRecord.getCount());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false for an activated device means no options menu is shown, so the activate
        // action is offered only before activation.
        if(!ActivationHelper.isDeviceActivated(this)){
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_main, menu);
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.action_activate_app) {
            // Opens the activation screen; other items go to the default handling.
            Intent startIntent = new Intent(this, RegisterActivity.class);
            startActivity(startIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closes only the activity's own instance; the realm held by DataManager is not closed
        // here.
        realm.close();
        super.onDestroy();
    }
}
