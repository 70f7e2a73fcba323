/*
 * Builds a read-only review of saved answers. loadAnswers yields one six-field row per question,
 * and onCreate turns each row into a numbered group with three lettered children. A
 * SimpleExpandableListAdapter shows them with the stock one-line layouts. Subclasses change only
 * loadAnswers; the unitID extra read before it and the whole display stay shared.
 */
package com.torrerio.pre5.checkAnswers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.torrerio.pre5.R;
import com.torrerio.pre5.data.DataManager;
import com.torrerio.pre5.records.ProgressRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The questions of one unit test; opening one shows its options with the right answer and the
 * saved one marked.
 */
public class CheckAnswersExpandable extends AppCompatActivity {
    /**
     * From the unitID extra, 0 when absent; it is set before loadAnswers runs so overrides can
     * query by it.
     */
    protected int unitId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_answers);
        unitId = getIntent().getIntExtra("unitID", 0);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("unitName") + " answers");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_prev_white);
        }

        // Parallel lists: questions.get(i) is group i and options.get(i) holds its children, so
        // both must grow together.
        List<Map<String, String>> questions = new ArrayList<>();
        List<List<Map<String, String>>> options = new ArrayList<>();
        String[] letters = {"a", "b", "c"};
        int number = 1;
        for (String[] row : loadAnswers()) {
            questions.add(Collections.singletonMap("text", (number++) + ") " + row[0]));
            List<Map<String, String>> rowOptions = new ArrayList<>();
            for (int i = 0; i < letters.length; i++) {
                String text = letters[i] + ") " + row[i + 1];
                // Letters compare ignoring case, so a stored "B" marks option b. A null stored
                // letter matches nothing, and when the right and saved letters agree one option
                // gets both marks. Example row {Q, x, y, z, "b", "c"} gives "b) y   ✔ right
                // answer" and "c) z   ● your answer".
                if (letters[i].equalsIgnoreCase(row[4])) text += "   ✔ right answer";
                if (letters[i].equalsIgnoreCase(row[5])) text += "   ● your answer";
                Map<String, String> option = new HashMap<>();
                option.put("text", text);
                rowOptions.add(option);
            }
            options.add(rowOptions);
        }
        // The same key and text view serve both group and child rows, since every map holds only
        // "text".
        String[] from = {"text"};
        int[] to = {android.R.id.text1};
        ExpandableListView listView = (ExpandableListView) findViewById(R.id.expandableListViewAnswers);
        listView.setAdapter(new SimpleExpandableListAdapter(this, questions, android.R.layout.simple_expandable_list_item_1,
                from, to, options, android.R.layout.simple_list_item_1, from, to));
    }

    /**
     * Each row: the question, options a, b and c, the right letter and the saved letter.
     */
    protected List<String[]> loadAnswers() {
        List<String[]> rows = new ArrayList<>();
        // Edition is 0 when the extra is missing, which then matches only records stored with
        // edition 0.
        int edition = getIntent().getIntExtra("edition", 0);
        for (ProgressRecord q : DataManager.getInstance(this).getQuestionsByUnitAndEdition(unitId, edition)) {
            rows.add(new String[]{q.getQuestion(), q.getOptionA(), q.getOptionB(), q.getOptionC(), q.getAnswer(), q.getSummary()});
        }
        return rows;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
