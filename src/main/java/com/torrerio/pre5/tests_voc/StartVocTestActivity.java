/*
 * Runs a three-option quiz over the questions of one unit and hands off to VocTestResult at the
 * end. onCreate reads the unit id and name from the intent, wires the views and click handling,
 * loads the unit's DetailRecord items into questions and shows the first one. onClick saves the
 * tapped option letter into the current record's remarks, redraws the highlights from that stored
 * value and reveals Next. Next advances index and calls showQuestion, or on the last question
 * starts the result screen. The Realm opened in onCreate is used by every answer write and closed
 * in onDestroy.
 */
package com.torrerio.pre5.tests_voc;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.torrerio.pre5.R;
import com.torrerio.pre5.records.DetailRecord;
import com.torrerio.pre5.common.ActivationHelper;
import com.torrerio.pre5.common.AdmobManager;
import com.torrerio.pre5.data.DataManager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class StartVocTestActivity extends AppCompatActivity implements View.OnClickListener {

    private Typeface typeface;
    private TextView progressText;
    private TextView questionLabel;
    private TextView optionAText;
    private TextView optionBText;
    private TextView optionCText;
    private RelativeLayout optionAContainer;
    private RelativeLayout optionBContainer;
    private RelativeLayout optionCContainer;
    private ImageView optionAChecked;
    private ImageView optionBChecked;
    private ImageView optionCChecked;
    private Button nextButton;
    private Realm realm;
    private int unitId;
    private String unitName;
    private AdmobManager uiHelper;
    /**
     * Holds the records taken from RealmResults in onCreate; they stay Realm-managed, so any
     * change to them has to run inside a transaction.
     */
    private ArrayList<DetailRecord> questions = new ArrayList<>();
    /**
     * Position of the question on screen, from 0 to questions.size() - 1; every read and write
     * targets questions.get(index).
     */
    private int index = 0;

    AdView adView;
    AdRequest adRequest;

    private void showQuestion() {
        // uiHelper is called with true before every question is drawn, then the option views,
        // which are reused across questions, are cleared of the previous selection.
        uiHelper.showInterstitial(true);
        //Reset Border Color
        optionAContainer.setBackgroundResource(R.drawable.option_border_ser);
        optionBContainer.setBackgroundResource(R.drawable.option_border_ser);
        optionCContainer.setBackgroundResource(R.drawable.option_border_ser);
        //Reset Icon
        optionAChecked.setImageResource(0);
        optionBChecked.setImageResource(0);
        optionCChecked.setImageResource(0);

        // Next stays hidden until an option is tapped, so a question cannot be passed without an
        // answer.
        nextButton.setVisibility(View.GONE);

        // Numbering is 1-based for display; with index 2 of 10 questions this reads Question:
        // 3/10.
        progressText.setText("Question: " + (index + 1) + "/" + questions.size());
        questionLabel.setText((index + 1) + ") " + questions.get(index).getTitle());

        optionAText.setText("a) " + questions.get(index).getOptionA());
        optionBText.setText("b) " + questions.get(index).getOptionB());
        optionCText.setText("c) " + questions.get(index).getOptionC());
    }

    private void saveAnswer(final String answer) {
        // setRemarks changes a managed record, which Realm allows only inside a write transaction;
        // executeTransaction opens and commits one around the change.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                questions.get(index).setRemarks(answer);
            }
        });
    }

    /**
     * Reads the answer back from the record instead of taking the tapped letter, comparing
     * case-insensitively, so the display follows the stored remarks; every option not selected
     * gets the plain border and image resource 0, which leaves no check icon.
     */
    private void highlightOptions() {
        if (questions.get(index).getRemarks().equalsIgnoreCase("a")) {
            optionAContainer.setBackgroundResource(R.drawable.bg_report_body);
            optionAChecked.setImageResource(R.drawable.icon_selected2);
        } else {
            optionAContainer.setBackgroundResource(R.drawable.option_border_ser);
            optionAChecked.setImageResource(0);
        }
        if (questions.get(index).getRemarks().equalsIgnoreCase("b")) {
            optionBContainer.setBackgroundResource(R.drawable.bg_report_body);
            optionBChecked.setImageResource(R.drawable.icon_selected2);
        } else {
            optionBContainer.setBackgroundResource(R.drawable.option_border_ser);
            optionBChecked.setImageResource(0);
        }
        if (questions.get(index).getRemarks().equalsIgnoreCase("c")) {
            optionCContainer.setBackgroundResource(R.drawable.bg_report_body);
            optionCChecked.setImageResource(R.drawable.icon_selected2);
        } else {
            optionCContainer.setBackgroundResource(R.drawable.option_border_ser);
            optionCChecked.setImageResource(0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Each option tap stores its letter first so highlightOptions sees the new value, then
        // shows Next; the return keeps the later branches from running.
        if (v == optionAContainer) {
            saveAnswer("a");
            highlightOptions();
            nextButton.setVisibility(View.VISIBLE);
            return;
        }
        if (v == optionBContainer) {
            saveAnswer("b");
            highlightOptions();
            nextButton.setVisibility(View.VISIBLE);
            return;
        }
        if (v == optionCContainer) {
            saveAnswer("c");
            highlightOptions();
            nextButton.setVisibility(View.VISIBLE);
            return;
        }
        if (v == nextButton) {
            // On the last question, for example index 9 of 10, the result screen opens with the
            // same unit id and name instead of advancing; this activity is not finished here.
            if ((index + 1) == questions.size()) {
                Toast.makeText(getApplicationContext(), "Test ended", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), VocTestResult.class);
                intent.putExtra("unitID", unitId);
                intent.putExtra("unitName", unitName);
                startActivity(intent);
                return;
            }
            index = index + 1;
            showQuestion();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_test);
        // A missing unitID extra falls back to 0, which is then used to query the questions.
        unitId = getIntent().getIntExtra("unitID", 0);
        unitName = getIntent().getStringExtra("unitName");
        //set action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(unitName + " Challenge");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev_white);
        }
        //ADS
        adView = findViewById(R.id.adBannerMain);
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        adRequest = new AdRequest.Builder().build();
        // The banner is requested only on devices that are not activated; otherwise the ad view is
        // removed from the layout.
        if (!ActivationHelper.isDeviceActivated(this)) {
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
        uiHelper = new AdmobManager(this);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/din_round_regular.ttf");
        progressText = findViewById(R.id.textViewQuestionProgres);
        questionLabel = findViewById(R.id.textViewQuestionLabel);
        optionAText = findViewById(R.id.textViewOptionA);
        optionBText = findViewById(R.id.textViewOptionB);
        optionCText = findViewById(R.id.textViewOptionC);
        optionAContainer = findViewById(R.id.containerOptionA);
        optionBContainer = findViewById(R.id.containerOptionB);
        optionCContainer = findViewById(R.id.containerOptionC);
        optionAChecked = findViewById(R.id.imgVIsOptionAChecked);
        optionBChecked = findViewById(R.id.imgVIsOptionBChecked);
        optionCChecked = findViewById(R.id.imgVIsOptionCChecked);
        nextButton = findViewById(R.id.buttonNext);
        nextButton.setVisibility(View.GONE);
        //Register Click EventListener
        optionAContainer.setOnClickListener(this);
        optionBContainer.setOnClickListener(this);
        optionCContainer.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        //Set Font
        progressText.setTypeface(typeface, Typeface.NORMAL);
        questionLabel.setTypeface(typeface, Typeface.NORMAL);
        optionAText.setTypeface(typeface, Typeface.NORMAL);
        optionBText.setTypeface(typeface, Typeface.NORMAL);
        optionCText.setTypeface(typeface, Typeface.NORMAL);
        nextButton.setTypeface(typeface, Typeface.NORMAL);
        //Load Questions
        realm = Realm.getDefaultInstance();
        questions.clear();
        RealmResults<DetailRecord> allQuestions = DataManager.getInstance(this).getItemsForUnit(unitId);
        questions.addAll(allQuestions);
        index = 0;
        showQuestion();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the activity directly, without any prompt.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
