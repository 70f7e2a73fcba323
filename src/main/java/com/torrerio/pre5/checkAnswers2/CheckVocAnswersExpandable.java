/*
 * Feeds the shared answer review from the unit's DetailRecords instead of test questions, reusing
 * every display step of the parent.
 */
package com.torrerio.pre5.checkAnswers2;

import com.torrerio.pre5.checkAnswers.CheckAnswersExpandable;
import com.torrerio.pre5.data.DataManager;
import com.torrerio.pre5.records.DetailRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers of one unit's vocabulary challenge, shown as CheckAnswersExpandable shows a test's.
 */
public class CheckVocAnswersExpandable extends CheckAnswersExpandable {

    @Override
    protected List<String[]> loadAnswers() {
        List<String[]> rows = new ArrayList<>();
        for (DetailRecord q : DataManager.getInstance(this).getItemsForUnit(unitId)) {
            // Kept in the parent's slot order: notes fill the right-letter slot and remarks the
            // saved-letter slot; no edition filter applies here.
            rows.add(new String[]{q.getTitle(), q.getOptionA(), q.getOptionB(), q.getOptionC(), q.getNotes(), q.getRemarks()});
        }
        return rows;
    }
}
