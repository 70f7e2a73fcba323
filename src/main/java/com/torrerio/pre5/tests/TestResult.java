/*
 * Scores a finished test and offers follow-up actions. loadResults re-reads the ProgressRecord
 * rows for the given unitID and edition and counts those whose stored summary matches the answer.
 * It shows the correct and mistake counts and a percentage with two decimals, and saves that
 * percentage into the matching ScoreRecord's ratio. The buttons open the answer review, retake the
 * test after a confirmation (which resets the ratio to 0 and restarts StartTestActivity), or share
 * the score as plain text. Both the back key and the action-bar close icon ask for confirmation
 * before returning to UnitTests.
 */
package com.torrerio.pre5.tests;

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
import com.torrerio.pre5.checkAnswers.CheckAnswersExpandable;
import com.torrerio.pre5.common.AdmobManager;
import com.torrerio.pre5.data.DataManager;
import com.torrerio.pre5.records.ProgressRecord;
import com.torrerio.pre5.records.ScoreRecord;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class TestResult extends AppCompatActivity implements View.OnClickListener {

    TextView percentageText, correctCountText, mistakeCountText;
    Button checkAnswersButton, retakeButton, shareButton;
    int unitId;
    /**
     * scoreText keeps the formatted percentage so the share message reuses the same text shown on
     * screen.
     */
    String unitName, scoreText;
    Realm realm;
    private Typeface typeface;
    int edition;
    private AdmobManager helper;

    private ArrayList<ProgressRecord> results = new ArrayList<>();

    /**
     * Counts correct answers by comparing summary and answer without regard to case, so a summary
     * of "a" matches a stored answer of "A".
     */
    private void loadResults(){
        results.clear();
        RealmResults<ProgressRecord> lis = DataManager.getInstance(this).getQuestionsByUnitAndEdition(unitId, edition);
        results.addAll(lis);

        ProgressRecord r = new ProgressRecord();
        int cnt = 0;
        for (int i=0; i<results.size(); i++){
            r = results.get(i);
            if(r.getSummary().equalsIgnoreCase(r.getAnswer()))
                cnt ++;
        }

        correctCountText.setText(String.valueOf(cnt));
        // Mistakes are every record not counted as correct, including ones whose summary differs
        // from the answer for any reason.
        mistakeCountText.setText("" + (results.size() - cnt));
        // With no correct answers the division is skipped, so an empty question list gives 0
        // rather than NaN.
        float score = 0;
        if(cnt > 0)
            score = ((float) cnt/(float) results.size() * 100);
        // String.format uses the default locale, so the decimal separator may be a comma.
        String ratio = String.format("%.2f", score);

        // The ScoreRecord is matched on uniqueID equal to the unit id and on edition. UnitTests
        // later reads this ratio to decide whether to reopen the results or start the test.
        ScoreRecord r2 = realm.where(ScoreRecord.class).equalTo("uniqueID", unitId)
                .equalTo("edition", edition).findFirst();
        realm.beginTransaction();
        // Any ratio above 0 makes UnitTests treat this test as already taken.
        r2.setRatio(score);
        realm.commitTransaction();

        scoreText = ratio + "%";
        percentageText.setText(scoreText );
    }

    /**
     * Shared by the back key and the up arrow. The positive button brings UnitTests forward and
     * finishes this screen; Cancel only dismisses the dialog.
     */
    private void showConfirmDialog(String x){
        AlertDialog.Builder builder=new AlertDialog.Builder(TestResult.this);
        try {
            builder.setTitle("Confirmation");
            builder.setIcon(R.drawable.ic_tick_icon_green);
            builder.setMessage(x);
            builder.setPositiveButton("YES, SURE",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getApplicationContext(), UnitTests.class);
                    // When UnitTests is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
                    // activities above it, including this one and the test screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    TestResult.this.startActivity(intent);
                    TestResult.this.finish();
                }
            });
            builder.setNegativeButton("CANCEL", null);
            final AlertDialog dialog=builder.create();
            dialog.show();
            // The dialog's buttons exist only once it is shown, so the text colours are applied
            // after show().
            Button BtnPositive=dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button BtnNegative=dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            BtnPositive.setTextColor(Color.parseColor("#1db3a4"));
            BtnNegative.setTextColor(Color.parseColor("#CF2815"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this screen directly; it always goes through the confirmation dialog.
        showConfirmDialog("Do you want return to UNIT TESTS?");
    }

    @Override
    public void onClick(View v) {
        if(v == checkAnswersButton){
            Intent mainIntent = new Intent(getApplicationContext(), CheckAnswersExpandable.class);
            mainIntent.putExtra("unitID", unitId);
            mainIntent.putExtra("edition", edition);
            mainIntent.putExtra("unitName", unitName);
            TestResult.this.startActivity(mainIntent);
            return;
        }

        if(v == retakeButton){
            AlertDialog.Builder builder=new AlertDialog.Builder(TestResult.this);
            try {
                builder.setTitle("Exam Retake Confirmation");
                builder.setIcon(R.drawable.ic_tick_icon_green);
                builder.setMessage("Are you sure that you want to retake exam?");
                builder.setPositiveButton("YES, SURE",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resetting the ratio to 0 makes UnitTests start a new test the next time
                        // this unit is tapped, instead of showing these results.
                        ScoreRecord r2 = realm.where(ScoreRecord.class).equalTo("uniqueID", unitId)
                                .equalTo("edition", edition).findFirst();
                        realm.beginTransaction();
                        r2.setRatio(0f);
                        realm.commitTransaction();

                        Intent mainIntent = new Intent(getApplicationContext(), StartTestActivity.class);
                        mainIntent.putExtra("unitID", unitId);
                        mainIntent.putExtra("edition", edition);
                        mainIntent.putExtra("unitName", unitName);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        TestResult.this.startActivity(mainIntent);
                        TestResult.this.finish();
                    }
                });
                builder.setNegativeButton("CANCEL, NOT NOW", null);
                final AlertDialog dialog=builder.create();
                dialog.show();
                Button BtnPositive=dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Button BtnNegative=dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                BtnPositive.setTextColor(Color.parseColor("#1db3a4"));
                BtnNegative.setTextColor(Color.parseColor("#CF2815"));
            }catch (Exception e){
                e.printStackTrace();
            }

            return;
        }

        if(v == shareButton){
            // The message repeats the score and unit id in three languages.
            String x = "I scored " + scoreText + " on Check Yourself Test. Unit " + unitId + ", Pre-Intermediate. Student'sApp.\n\n" +
                    "Men \"Pre-Intermediate\" kursy ders kitabynyñ " + unitId + " nji(njy) bölümi boýunça ýetişik synagynda " + scoreText + " bal aldym." +
                    "Okuwçy programmasy.\n\n" +
                    "Я набрал(а) " + scoreText + " на тесте Проверь Себя. Часть " + unitId + ", Уровень \"Pre-Intermediate\". Приложение учеников.";
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, x);
            share.setType("text/plain");
            // Any app that handles ACTION_SEND with text/plain receives the message.
            startActivity(share);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);

        unitId = getIntent().getIntExtra("unitID", 0);
        edition = getIntent().getIntExtra("edition", 0);
        unitName = getIntent().getStringExtra("unitName");

        // Opened before loadResults, which needs it for the ScoreRecord update; closed in
        // onDestroy.
        realm = Realm.getDefaultInstance();

        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle(unitName + " test results");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close_filter);
        }

        helper = new AdmobManager(this);
        helper.showInterstitial(false);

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

        percentageText.setTypeface(typeface, Typeface.NORMAL);
        correctCountText.setTypeface(typeface, Typeface.NORMAL);
        mistakeCountText.setTypeface(typeface, Typeface.NORMAL);
        checkAnswersButton.setTypeface(typeface, Typeface.NORMAL);
        retakeButton.setTypeface(typeface, Typeface.NORMAL);
        shareButton.setTypeface(typeface, Typeface.NORMAL);

        // Runs last because it writes into the text views found above.
        loadResults();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // The home item also asks for confirmation instead of finishing at once.
            showConfirmDialog("Do you want return to UNIT TESTS?");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
