/*
 * Shows AppData.fivePartUnits in a list. A tap opens EverydayEnglishUnitContents for that unit,
 * passing its rank as unitID and its title as unitName. Units past rank 2 need activation;
 * otherwise the activation prompt opens instead.
 */
package com.torrerio.pre5.eday_english;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torrerio.pre5.R;
import com.torrerio.pre5.category.AppData;
import com.torrerio.pre5.common.ActivationHelper;
import com.torrerio.pre5.records.ScoreRecord;

import java.util.ArrayList;

/**
 * Lists the twelve units of Everyday English and opens the tapped unit's dialogues.
 */
public class EverydayEnglishUnits extends AppCompatActivity {
    ListView listView;
    /**
     * Static, so it outlives this activity, and the click listener reads the same list the adapter
     * draws.
     */
    static ArrayList<ScoreRecord> units = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eday_eng_units);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("EVERYDAY ENGLISH");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev_white);
        }

        // Cleared first because the static list keeps its previous contents; without this,
        // reopening the screen would list every unit twice.
        units.clear();
        units.addAll(AppData.fivePartUnits);
        listView = (ListView) findViewById(R.id.listViewEdayUnits);
        listView.setAdapter(new EverydayEnglishUnitAdapter(this, units));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Ranks 1 and 2 always open, and rank 3 upward opens only on an activated device. The
            // check runs on every tap, so an activation made meanwhile takes effect at once.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same rule the adapter draws the lock by.
                if (units.get(position).getRank() > 2 && !ActivationHelper.isDeviceActivated(EverydayEnglishUnits.this)) {
                    ActivationHelper.showActivationRequired(EverydayEnglishUnits.this);
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), EverydayEnglishUnitContents.class);
                intent.putExtra("unitID", units.get(position).getRank());
                intent.putExtra("unitName", units.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes, returning to whatever screen started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
