/*
 * Runs a multiple-choice test for one unit and edition, one question at a time, then hands off to
 * TestResult. onCreate reads unitID, edition and unitName from the Intent, wires up the views,
 * loads the matching ProgressRecord rows through DataManager and shows the first question. Tapping
 * an option writes "a", "b" or "c" into that record's summary inside a Realm transaction,
 * highlights the choice and reveals the Next button. Next then either advances questionIndex or,
 * on the last question, starts TestResult with the same three extras. The Realm instance opened in
 * onCreate is closed in onDestroy, and the banner ad is requested only on devices that are not
 * activated.
 */
package com.torrerio.pre5.tests;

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
import com.torrerio.pre5.common.ActivationHelper;
import com.torrerio.pre5.common.AdmobManager;
import com.torrerio.pre5.data.DataManager;
import com.torrerio.pre5.records.ProgressRecord;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class StartTestActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView progressText, questionText,optionAText,optionBText,optionCText;
    private RelativeLayout optionAContainer, optionBContainer, optionCContainer;
    private ImageView checkA,checkB, checkC;
    /**
     * Zero-based position in questions; the screen shows this value plus one.
     */
    private int questionIndex = 0;
    AdView adView;
    AdRequest adRequest;
    private Realm realm;
    private int unitId;
    /**
     * Holds the Realm records themselves, so setting a summary on an element writes to the stored
     * row.
     */
    private ArrayList<ProgressRecord> questions = new ArrayList<>();
    private int edition;
    private String unitName;
    private Button nextButton;
    private Typeface typeface;
    private AdmobManager helper;

    /**
     * Each call resets all three options to the unselected look and hides Next, so the user must
     * pick an answer before moving on.
     */
    private void showQuestion(){
        helper.showInterstitial(true);

        optionAContainer.setBackgroundResource(R.drawable.option_border_ser);
        optionBContainer.setBackgroundResource(R.drawable.option_border_ser);
        optionCContainer.setBackgroundResource(R.drawable.option_border_ser);
        checkA.setImageResource(0);
        checkB.setImageResource(0);
        checkC.setImageResource(0);
        nextButton.setVisibility(View.GONE);

        // For example, questionIndex 2 of 10 questions shows "Question: 3/10" and numbers the
        // question text "3) ".
        progressText.setText("Question: " + (questionIndex + 1) + "/" + questions.size());
        questionText.setText((questionIndex + 1) + ") " + questions.get(questionIndex).getQuestion());
        optionAText.setText("a) " +  questions.get(questionIndex).getOptionA());
        optionBText.setText("b) " +  questions.get(questionIndex).getOptionB());
        optionCText.setText("c) " +  questions.get(questionIndex).getOptionC());
    }

    /**
     * Changes to records obtained from a Realm query must be made inside a transaction. The record
     * is taken from the questions list, not through the bgRealm argument.
     */
    private void saveAnswer(final String answer){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                questions.get(questionIndex).setSummary(answer);
            }
        });
    }

    /**
     * Compares the stored summary with each letter, ignoring case, so after a pick only the chosen
     * option is highlighted and the other two are reset.
     */
    private void highlightSelectedOption(){
        if (questions.get(questionIndex).getSummary().equalsIgnoreCase("a")) {
            optionAContainer.setBackgroundResource(R.drawable.bg_report_body);
            checkA.setImageResource(R.drawable.icon_selected2);
        } else {
            optionAContainer.setBackgroundResource(R.drawable.option_border_ser);
            checkA.setImageResource(0);
        }

        if (questions.get(questionIndex).getSummary().equalsIgnoreCase("b")) {
            optionBContainer.setBackgroundResource(R.drawable.bg_report_body);
            checkB.setImageResource(R.drawable.icon_selected2);
        } else {
            optionBContainer.setBackgroundResource(R.drawable.option_border_ser);
            checkB.setImageResource(0);
        }

        if (questions.get(questionIndex).getSummary().equalsIgnoreCase("c")) {
            optionCContainer.setBackgroundResource(R.drawable.bg_report_body);
            checkC.setImageResource(R.drawable.icon_selected2);
        } else {
            optionCContainer.setBackgroundResource(R.drawable.option_border_ser);
            checkC.setImageResource(0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity because this activity is the single click listener for all
        // four views.
        if(v == optionAContainer){
            saveAnswer("a");
            highlightSelectedOption();
            nextButton.setVisibility(View.VISIBLE);
            return;
        }

        if(v == optionBContainer){
            saveAnswer("b");
            highlightSelectedOption();
            nextButton.setVisibility(View.VISIBLE);
            return;
        }

        if(v == optionCContainer){
            saveAnswer("c");
            highlightSelectedOption();
            nextButton.setVisibility(View.VISIBLE);
            return;
        }

        if(v == nextButton){
            // The test ends when the current question is the last one; for example, with 10
            // questions, tapping Next on questionIndex 9 opens the results.
            if(questionIndex + 1 == questions.size()){
                Toast.makeText(getApplicationContext(), "Test ended", Toast.LENGTH_SHORT).show();

                Intent mainIntent = new Intent(getApplicationContext(), TestResult.class);
                mainIntent.putExtra("unitID", unitId);
                mainIntent.putExtra("edition", edition);
                mainIntent.putExtra("unitName", unitName);
                StartTestActivity.this.startActivity(mainIntent);

                // This activity is not finished here, so it stays on the back stack beneath
                // TestResult.
                return;
            }

            questionIndex++;
            showQuestion();

            return;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_test);

        // Both values default to 0 when the extra is missing; together they select which questions
        // DataManager returns.
        unitId = getIntent().getIntExtra("unitID", 0);
        edition = getIntent().getIntExtra("edition", 0);
        unitName = getIntent().getStringExtra("unitName");

        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle(unitName + " Tests");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev_white);
        }

        //google bannerview adMob
        adView = (AdView)findViewById(R.id.adBannerMain);
        // Initialises the ads SDK with the app id from resources before the banner is loaded.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        adRequest= new AdRequest.Builder().build();
        // Activated devices hide the banner instead of requesting an ad.
        if(!ActivationHelper.isDeviceActivated(this))
            adView.loadAd(adRequest);
        else adView.setVisibility(View.GONE);
        helper = new AdmobManager(this);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/din_round_regular.ttf");

        progressText = (TextView) findViewById(R.id.textViewQuestionProgres);
        questionText = (TextView) findViewById(R.id.textViewQuestionLabel);
        optionAText = (TextView) findViewById(R.id.textViewOptionA);
        optionBText = (TextView) findViewById(R.id.textViewOptionB);
        optionCText = (TextView) findViewById(R.id.textViewOptionC);
        optionAContainer = (RelativeLayout) findViewById(R.id.containerOptionA);
        optionBContainer = (RelativeLayout) findViewById(R.id.containerOptionB);
        optionCContainer = (RelativeLayout) findViewById(R.id.containerOptionC);
        checkA = (ImageView) findViewById(R.id.imgVIsOptionAChecked);
        checkB = (ImageView) findViewById(R.id.imgVIsOptionBChecked);
        checkC = (ImageView) findViewById(R.id.imgVIsOptionCChecked);

        nextButton = (Button) findViewById(R.id.buttonNext);
        // Hidden until an option is chosen for the current question.
        nextButton.setVisibility(View.GONE);

        optionAContainer.setOnClickListener(this);
        optionBContainer.setOnClickListener(this);
        optionCContainer.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        progressText.setTypeface(typeface, Typeface.NORMAL);
        questionText.setTypeface(typeface, Typeface.NORMAL);
        optionAText.setTypeface(typeface, Typeface.NORMAL);
        optionBText.setTypeface(typeface, Typeface.NORMAL);
        optionCText.setTypeface(typeface, Typeface.NORMAL);
        nextButton.setTypeface(typeface, Typeface.NORMAL);

        // Opened here and closed in onDestroy; saveAnswer needs it to run its transactions.
        realm = Realm.getDefaultInstance();

        questions.clear();
        RealmResults<ProgressRecord> lis = DataManager.getInstance(this).getQuestionsByUnitAndEdition(unitId, edition);
        // addAll adds references to the same query results rather than copies, which is why
        // saveAnswer's edits reach the database.
        questions.addAll(lis);

        // Each time the activity is created it starts from the first question, even if summaries
        // were saved earlier.
        questionIndex = 0;

        showQuestion();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
