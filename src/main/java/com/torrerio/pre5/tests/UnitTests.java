/*
 * Lists every ScoreRecord as a unit test and sends a tap either to that test's results or to a new
 * test. onResume reloads all the records through DataManager's realm, rebuilds the adapter and
 * installs the click listener each time the screen reappears, so ratios saved by TestResult show
 * up here. A record with a ratio above 0 opens TestResult; any other record opens
 * StartTestActivity. Both receive the record's rank as unitID, its count as edition and its title
 * as unitName. On a device that is not activated, only records matching the free-access rule open;
 * the rest show the activation prompt.
 */
package com.torrerio.pre5.tests;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torrerio.pre5.R;
import com.torrerio.pre5.common.ActivationHelper;
import com.torrerio.pre5.data.DataManager;
import com.torrerio.pre5.records.ScoreRecord;

import io.realm.RealmResults;

import java.util.ArrayList;

public class UnitTests extends AppCompatActivity {
    ListView listView;
    /**
     * Static list shared by all instances, emptied and refilled on each resume.
     */
    static ArrayList<ScoreRecord> units = new ArrayList<>();
    private TestUnitAdapter adapter;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_tests);

        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle("UNIT TESTS");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev_white);
        }

        listView = (ListView) findViewById(R.id.listViewAllValyutki);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        units.clear();
        RealmResults<ScoreRecord> lis = DataManager.getInstance(this).realm.where(ScoreRecord.class).findAll();
        units.addAll(lis);

        adapter = new TestUnitAdapter(UnitTests.this, units);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Free access covers rank 2 or below with count 5, and rank below 2 with count 4.
                // For example, rank 2 with count 4 needs activation, while rank 2 with count 5
                // does not.
                if((units.get(position).getRank() <= 2 && units.get(position).getCount() == 5)
                        || (units.get(position).getRank() < 2 && units.get(position).getCount() == 4)
                        || ActivationHelper.isDeviceActivated(UnitTests.this)) {
                    // A positive ratio means the test was already scored, so the stored results
                    // open instead of a new attempt.
                    if(units.get(position).getRatio() > 0){
                        Intent mainIntent = new Intent(getApplicationContext(), TestResult.class);
                        mainIntent.putExtra("unitID", units.get(position).getRank());
                        mainIntent.putExtra("edition", units.get(position).getCount());
                        mainIntent.putExtra("unitName", units.get(position).getTitle());
                        UnitTests.this.startActivity(mainIntent);
                        return;
                    }

                    // A ratio of 0 or below starts the test from its first question.
                    Intent mainIntent = new Intent(getApplicationContext(), StartTestActivity.class);
                    mainIntent.putExtra("unitID", units.get(position).getRank());
                    mainIntent.putExtra("edition", units.get(position).getCount());
                    mainIntent.putExtra("unitName", units.get(position).getTitle());
                    UnitTests.this.startActivity(mainIntent);
                }else ActivationHelper.showActivationRequired(UnitTests.this);
            }
        });

        super.onResume();
    }
}
