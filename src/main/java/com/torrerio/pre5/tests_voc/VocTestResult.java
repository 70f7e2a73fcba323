/*
 * Scores a finished vocabulary test for one unit, stores the percentage and offers check, retake
 * and share actions. onCreate reads the unit id and name, opens a Realm, binds the views and calls
 * loadResults. loadResults recounts the unit's questions, shows the correct and wrong counts and
 * writes the percentage into the unit's ScoreRecord weight, the value VocUnitAdapter displays.
 * Retake resets that weight to 0 and restarts StartVocTestActivity. Back and the up arrow both go
 * through a confirmation dialog that returns to VocTests.
 */
package com.torrerio.pre5.tests_voc;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrerio.pre5.R;
import com.torrerio.pre5.records.ScoreRecord;
import com.torrerio.pre5.records.DetailRecord;
import com.torrerio.pre5.checkAnswers2.CheckVocAnswersExpandable;
import com.torrerio.pre5.common.AdmobManager;
import com.torrerio.pre5.data.DataManager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class VocTestResult extends AppCompatActivity implements View.OnClickListener {

    String unitName;
    int unitId;
    /**
     * Formatted percentage set by loadResults, reused unchanged in the share message.
     */
    String percentageValue;
    TextView percentageText;
    TextView correctCountText;
    TextView mistakeCountText;
    Button retakeButton;
    Button checkAnswersButton;
    Button shareButton;
    private Typeface typeface;
    private AdmobManager uiHelper;
    private ArrayList<DetailRecord> questions = new ArrayList<>();
    Realm realm;

    private void loadResults() {
        // Reloads the unit's records instead of receiving them from the test screen; the answers
        // were saved into remarks during the test, so they are read back here.
        questions.clear();
        RealmResults<DetailRecord> allQuestions = DataManager.getInstance(this).getItemsForUnit(unitId);
        questions.addAll(allQuestions);
        DetailRecord record = new DetailRecord();
        int correctCount = 0;
        //Map Remarks Count
        for (int i = 0; i < questions.size(); i++) {
            record = questions.get(i);
            // A question counts as correct when the stored remarks letter equals the record's
            // notes, ignoring case.
            if (record.getRemarks().equalsIgnoreCase(record.getNotes())) {
                correctCount++;
            }
        }
        correctCountText.setText(String.valueOf(correctCount));
        mistakeCountText.setText((questions.size() - correctCount) + "");
        float ratio = 0;
        // The guard also covers an empty unit, since correctCount above 0 implies a nonzero size;
        // 7 correct out of 10 gives 70.0, shown as 70.00%.
        if (correctCount > 0) {
            ratio = (float) correctCount / questions.size() * 100;
        }
        String ratioString = String.format("%.2f", ratio);

        // Finds the unit's score row by uniqueID equal to unitId and edition equal to 5; the
        // weight written below is what the unit list later shows, and the begin and commit calls
        // are required because the record is managed.
        ScoreRecord scoreRecord = realm.where(ScoreRecord.class).
                equalTo("uniqueID", unitId).
                equalTo("edition", 5).
                findFirst();
        realm.beginTransaction();
        scoreRecord.setWeight(ratio);
        realm.commitTransaction();

        percentageValue = ratioString + "%";
        percentageText.setText(percentageValue);
    }

    private void showConfirmation(String informMessage) {
        // Yes opens VocTests with FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task has
        // the activities above it removed, and this screen finishes; Cancel only dismisses the
        // dialog.
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
        try {
            dlgBuilder.setTitle("Confirmation");
            dlgBuilder.setIcon(R.drawable.ic_tick_icon_green);
            dlgBuilder.setMessage(informMessage);
            dlgBuilder.setPositiveButton("YES, SURE", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent intent = new Intent(getApplicationContext(), VocTests.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // close this activity
                    finish();
                }
            });
            dlgBuilder.setNegativeButton("CANCEL", null);
            AlertDialog alertDialog = dlgBuilder.create();
            alertDialog.show();
            // The dialog buttons exist only after show(), so they are recolored afterwards; any
            // exception while building or styling the dialog is printed and the rest of this step
            // is skipped.
            Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            btnPositive.setTextColor(Color.parseColor("#1db3a4"));
            btnNegative.setTextColor(Color.parseColor("#CF2815"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; the user must confirm first.
        showConfirmation("Do you want return to WORDPOWER UNITS?");
    }

    @Override
    public void onClick(View v) {
        if (v == checkAnswersButton) {
            // Opens the answer review for the same unit, passing the same extras.
            Intent checkIntent = new Intent(getApplicationContext(), CheckVocAnswersExpandable.class);
            checkIntent.putExtra("unitID", unitId);
            checkIntent.putExtra("unitName", unitName);
            startActivity(checkIntent);
            return;
        }
        if (v == retakeButton) {
            AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
            try {
                dlgBuilder.setTitle("Exam Retake Confirmation");
                dlgBuilder.setIcon(R.drawable.ic_tick_icon_green);
                dlgBuilder.setMessage("Are you sure that you want to retake exam?");
                dlgBuilder.setPositiveButton("YES, SURE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Retake sets the stored percentage to 0 before restarting, so the unit
                        // list shows the prompt instead of the old score until a new result is
                        // saved.
                        ScoreRecord scoreRecord = realm.where(ScoreRecord.class).
                                equalTo("uniqueID", unitId).
                                equalTo("edition", 5).
                                findFirst();
                        realm.beginTransaction();
                        scoreRecord.setWeight(0);
                        realm.commitTransaction();

                        // open intent for starting testing
                        Intent intent1 = new Intent(getApplicationContext(), StartVocTestActivity.class);
                        intent1.putExtra("unitID", unitId);
                        intent1.putExtra("unitName", unitName);
                        // CLEAR_TOP means that if the earlier StartVocTestActivity is still in the
                        // task, the screens above it are removed instead of another test being
                        // stacked on top.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent1);
                        // close this activity
                        finish();
                    }
                });
                dlgBuilder.setNegativeButton("CANCEL, NOT NOW", null);
                AlertDialog alertDialog = dlgBuilder.create();
                alertDialog.show();
                Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                btnPositive.setTextColor(Color.parseColor("#1db3a4"));
                btnNegative.setTextColor(Color.parseColor("#CF2815"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
        if (v == shareButton) {
            // The text is a fixed template that inserts percentageValue and unitId several times;
            // percentageValue already ends with the percent sign added in loadResults.
            String message = "I scored " + percentageValue + " on Vocabulary Challenge Test . Unit " + unitId + ", Pre-Intermediate.\n" +
                    "\nMen Pre-Intermediate kursy ders kitabyny\u00f1 " +
                    unitId + " nji(njy) b\u00f6l\u00fcminde t\u00e4ze s\u00f6zler bo\u00fdun\u00e7a synagda "
                    + percentageValue + " bal aldym." +
                    "Okuw\u00e7y programmasy.\n" +
                    "\n\u042f \u043d\u0430\u0431\u0440\u0430\u043b(\u0430) " +
                    percentageValue +
                    " \u043d\u0430 \u0442\u0435\u0441\u0442\u0435 \u041d\u043e\u0432\u044b\u0435 \u0441\u043b\u043e\u0432\u0430." +
                    " \u0427\u0430\u0441\u0442\u044c " +
                    unitId +
                    ", \u0423\u0440\u043e\u0432\u0435\u043d\u044c \"Pre-Intermediate\". \u041f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0443\u0447\u0435\u043d\u0438\u043a\u043e\u0432.";
            // An implicit ACTION_SEND of type text/plain lets the user choose any app that accepts
            // shared text.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);
        unitId = getIntent().getIntExtra("unitID", 0);
        unitName = getIntent().getStringExtra("unitName");

        // The Realm is opened before loadResults, which writes the score through it.
        realm = Realm.getDefaultInstance();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(unitName + " test results");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close_filter);
        }
        uiHelper = new AdmobManager(this);
        // uiHelper is called with false here, whereas the test screen calls it with true for each
        // question.
        uiHelper.showInterstitial(false);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/din_round_regular.ttf");
        checkAnswersButton = (Button) findViewById(R.id.buttonCheckAnswers);
        checkAnswersButton.setOnClickListener(this);
        retakeButton = (Button) findViewById(R.id.buttonRetakeExam);
        retakeButton.setOnClickListener(this);
        shareButton = (Button) findViewById(R.id.buttonShareApp);
        shareButton.setOnClickListener(this);
        percentageText = (TextView) findViewById(R.id.textViewResultPercentage);
        correctCountText = (TextView) findViewById(R.id.textViewCorrectCount);
        mistakeCountText = (TextView) findViewById(R.id.textViewMistakeCount);
        //set fonts
        percentageText.setTypeface(typeface, Typeface.NORMAL);
        correctCountText.setTypeface(typeface, Typeface.NORMAL);
        mistakeCountText.setTypeface(typeface, Typeface.NORMAL);
        checkAnswersButton.setTypeface(typeface, Typeface.NORMAL);
        retakeButton.setTypeface(typeface, Typeface.NORMAL);
        shareButton.setTypeface(typeface, Typeface.NORMAL);
        //load results
        loadResults();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through the same confirmation as the back button.
                showConfirmation("Do you want return to WORDPOWER UNITS?");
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
