/*
 * Lists the word-list units and offers a search box over every dictionary entry. Units are copied
 * from AppData.fivePartUnits. Tapping one opens WordCardsActivity with the unit's rank as its id,
 * but units ranked above 2 first require device activation. The search box suggests the original,
 * Turkmen and Russian word of every entry. Picking a suggestion opens OnlyWordActivity for that
 * word, again only on activated devices, with this activity itself acting as the suggestion click
 * listener.
 */
package com.torrerio.pre5.wordlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.torrerio.pre5.R;
import com.torrerio.pre5.category.AppData;
import com.torrerio.pre5.common.ActivationHelper;
import com.torrerio.pre5.data.DataManager;
import com.torrerio.pre5.records.DetailedEntry;
import com.torrerio.pre5.records.ScoreRecord;

import io.realm.RealmResults;

import java.util.ArrayList;

public class WordListUnits extends AppCompatActivity implements AdapterView.OnItemClickListener {

    ListView listView;
    AutoCompleteTextView searchView;
    private WordUnitAdapter unitAdapter;

    /**
     * Static, so it outlives the activity instance; onCreate clears it before refilling so the
     * units are not duplicated when the screen is created again.
     */
    static ArrayList<ScoreRecord> units = new ArrayList<>();
    ArrayList<DetailedEntry> words = new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordlist_units);


        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle("WORD LIST UNITS");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev_white);
        }

        listView = (ListView)findViewById(R.id.listViewEdayUnits);
        searchView = (AutoCompleteTextView)findViewById(R.id.searchTextviewAutoComplete);

        units.clear();
        units.addAll(AppData.fivePartUnits);

        // The adapter and the row click listener both index into this same list, so a clicked row
        // position maps to the unit it displays.
        unitAdapter = new WordUnitAdapter(this, units);
        listView.setAdapter(unitAdapter);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // units after the second one require activation
                if(units.get(i).getRank() > 2){
                    // On a device that is not activated, the activation prompt is shown and the
                    // unit is not opened.
                    if(!ActivationHelper.isDeviceActivated(WordListUnits.this)){
                        ActivationHelper.showActivationRequired(WordListUnits.this);
                        return;
                    }
                }

                ScoreRecord unit = units.get(i);
                Intent unitIntent = new Intent(getApplicationContext(), WordCardsActivity.class);
                // The rank doubles as the unit id: WordCardsActivity loads the entries whose
                // unitID equals this value.
                unitIntent.putExtra("unitID", unit.getRank());
                unitIntent.putExtra("unitName", unit.getTitle());
                startActivity(unitIntent);
            }
        });


        words.clear();
        // Loads every entry, with no filter, only to build the search suggestions.
        RealmResults<DetailedEntry> listItems = DataManager.getInstance(this)
                .realm.where(DetailedEntry.class)
                .findAll();
        words.addAll(listItems);
        // three search suggestions per entry
        String[] words2 = new String[words.size() * 3];

        // Each entry fills three consecutive slots in original, Turkmen, Russian order, so 100
        // entries give 300 suggestions; a word found in several entries is offered several times.
        int index = 0;
        for (DetailedEntry temp:
                words) {

            words2[index++] = temp.getWordOriginal().trim();
            words2[index++] = temp.getWordInTM().trim();
            words2[index++] = temp.getWordInRU().trim();
        }

        // The dropdown filters these strings as the user types, and the chosen string is what
        // onItemClick forwards.
        ArrayAdapter<String> searchArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, words2);
        searchView.setAdapter(searchArrayAdapter);
        searchView.setOnItemClickListener(this);

        ImageView clear = (ImageView)findViewById(R.id.imgVClearSearch);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the search box and drops any highlighted suggestion.
                searchView.setText("");
                searchView.clearListSelection();
            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Opening a search result is limited to activated devices; others get a toast and the
        // activation prompt instead.
        if(ActivationHelper.isDeviceActivated(this)){

            // The item is the suggestion string itself, which OnlyWordActivity matches against all
            // three word columns, ignoring case.
            String selectedWord = (String)adapterView.getItemAtPosition(i);

            Intent singleWordActivity = new Intent(getApplicationContext(), OnlyWordActivity.class);
            singleWordActivity.putExtra("wordFiltered", selectedWord);
            startActivity(singleWordActivity);
        }
        else {

            Toast.makeText(this, "Activation required to translate filtered words using search...", Toast.LENGTH_LONG).show();
            ActivationHelper.showActivationRequired(this);
        }
    }
}
