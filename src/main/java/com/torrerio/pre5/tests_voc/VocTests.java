/*
 * Lists each unit's vocabulary challenge from the store and routes a tap by state. A locked unit
 * shows the activation prompt, a unit with a saved weight opens VocTestResult, and any other
 * starts StartVocTestActivity. The list, adapter and tap listener are all rebuilt in onResume, so
 * returning from a test shows the new state.
 */
package com.torrerio.pre5.tests_voc;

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

import java.util.ArrayList;

/**
 * Lists the vocabulary challenge of each unit (the edition 5 ScoreRecords). A unit with a saved
 * weight opens its results; otherwise the challenge starts.
 */
public class VocTests extends AppCompatActivity {
    ListView listView;
    /**
     * Refilled on each resume, so weights saved in VocTestResult show when returning here.
     */
    static ArrayList<ScoreRecord> units = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_tests);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("WORD POWER");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev_white);
        }

        // Only found here; filling waits for onResume, which also runs right after onCreate.
        listView = (ListView) findViewById(R.id.listViewAllValyutki);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        units.clear();
        // Copies the live query results into the static list, so which units are listed is fixed
        // at this resume.
        units.addAll(DataManager.getInstance(this).realm.where(ScoreRecord.class).equalTo("edition", 5).findAll());
        listView.setAdapter(new VocUnitAdapter(this, units));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Ranks 1 and 2 are free; from rank 3 on, the device must be activated.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same rule VocUnitAdapter draws the lock by.
                if (units.get(position).getRank() > 2 && !ActivationHelper.isDeviceActivated(VocTests.this)) {
                    ActivationHelper.showActivationRequired(VocTests.this);
                    return;
                }
                // A weight above 0 means results exist; 0 or less starts the challenge.
                Class<?> screen = units.get(position).getWeight() > 0 ? VocTestResult.class : StartVocTestActivity.class;
                Intent intent = new Intent(getApplicationContext(), screen);
                // The rank doubles as the unit id the next screens read.
                intent.putExtra("unitID", units.get(position).getRank());
                intent.putExtra("unitName", units.get(position).getTitle());
                startActivity(intent);
            }
        });

        super.onResume();
    }
}
