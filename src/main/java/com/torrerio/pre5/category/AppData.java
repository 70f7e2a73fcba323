/*
 * Holds the app's fixed content lists as static, mutable ArrayLists built once when the class
 * loads, plus two helpers that set and read a first-launch flag in private SharedPreferences. The
 * lists carry no logic: callers read or change them directly, so a change made by one caller is
 * seen by every other. The two helpers work as a pair: isFirstTime reports true until
 * setFirstTimeDone has stored false under the same file and key, and reports false from then on.
 */
package com.torrerio.pre5.category;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrerio.pre5.records.AnswerSlot;
import com.torrerio.pre5.records.ScoreRecord;
import com.torrerio.pre5.records.TitledEntry;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every member is static, so each list exists once per loaded class and is shared by all code that
 * touches it; nothing here resets a list after it is changed.
 */
public final class AppData {
    /**
     * Seven entries whose first argument runs 0 to 6 in list order, so sections.get(i) holds the
     * entry built with i; keep that match if an entry is inserted or removed. Copying
     * Arrays.asList into a new ArrayList makes the list growable, since the fixed-size view alone
     * would throw on add or remove.
     */
    public static ArrayList<AnswerSlot> sections = new ArrayList<>(Arrays.asList(
            new AnswerSlot(0, "FREE TIME LISTENING"),
            new AnswerSlot(1, "AUDIO BANK"),
            new AnswerSlot(2, "CHECK YOURSELF TESTS"),
            new AnswerSlot(3, "EVERYDAY ENGLISH"),
            new AnswerSlot(4, "GRAMMAR REVIEW"),
            new AnswerSlot(5, "WORD LIST"),
            new AnswerSlot(6, "WORD POWER")
    ));

    /**
     * Twenty-four entries, two per unit from 1 to 12: first the one built with 5 and a plain
     * title, then the one built with 4 and a title prefixed with BONUS. A unit n pair therefore
     * starts at index 2 × (n − 1); for unit 3 that is indexes 4 and 5.
     */
    public static ArrayList<ScoreRecord> unitPlans = new ArrayList<>(Arrays.asList(
            new ScoreRecord(1, 5, "UNIT 1"),
            new ScoreRecord(1, 4, "BONUS: UNIT 1"),
            new ScoreRecord(2, 5, "UNIT 2"),
            new ScoreRecord(2, 4, "BONUS: UNIT 2"),
            new ScoreRecord(3, 5, "UNIT 3"),
            new ScoreRecord(3, 4, "BONUS: UNIT 3"),
            new ScoreRecord(4, 5, "UNIT 4"),
            new ScoreRecord(4, 4, "BONUS: UNIT 4"),
            new ScoreRecord(5, 5, "UNIT 5"),
            new ScoreRecord(5, 4, "BONUS: UNIT 5"),
            new ScoreRecord(6, 5, "UNIT 6"),
            new ScoreRecord(6, 4, "BONUS: UNIT 6"),
            new ScoreRecord(7, 5, "UNIT 7"),
            new ScoreRecord(7, 4, "BONUS: UNIT 7"),
            new ScoreRecord(8, 5, "UNIT 8"),
            new ScoreRecord(8, 4, "BONUS: UNIT 8"),
            new ScoreRecord(9, 5, "UNIT 9"),
            new ScoreRecord(9, 4, "BONUS: UNIT 9"),
            new ScoreRecord(10, 5, "UNIT 10"),
            new ScoreRecord(10, 4, "BONUS: UNIT 10"),
            new ScoreRecord(11, 5, "UNIT 11"),
            new ScoreRecord(11, 4, "BONUS: UNIT 11"),
            new ScoreRecord(12, 5, "UNIT 12"),
            new ScoreRecord(12, 4, "BONUS: UNIT 12")
    ));

    /**
     * Twelve entries in ascending unit order, each built with 4 and a plain title, so index i
     * holds unit i + 1. These are separate objects from the matching entries in unitPlans, so
     * changing one does not change the other.
     */
    public static ArrayList<ScoreRecord> fourPartUnits = new ArrayList<>(Arrays.asList(
            new ScoreRecord(1, 4, "UNIT 1"),
            new ScoreRecord(2, 4, "UNIT 2"),
            new ScoreRecord(3, 4, "UNIT 3"),
            new ScoreRecord(4, 4, "UNIT 4"),
            new ScoreRecord(5, 4, "UNIT 5"),
            new ScoreRecord(6, 4, "UNIT 6"),
            new ScoreRecord(7, 4, "UNIT 7"),
            new ScoreRecord(8, 4, "UNIT 8"),
            new ScoreRecord(9, 4, "UNIT 9"),
            new ScoreRecord(10, 4, "UNIT 10"),
            new ScoreRecord(11, 4, "UNIT 11"),
            new ScoreRecord(12, 4, "UNIT 12")
    ));

    /**
     * Same shape as fourPartUnits, but every entry is built with 5; the titles are identical to
     * those in that list, so only the second argument tells the two lists apart.
     */
    public static ArrayList<ScoreRecord> fivePartUnits = new ArrayList<>(Arrays.asList(
            new ScoreRecord(1, 5, "UNIT 1"),
            new ScoreRecord(2, 5, "UNIT 2"),
            new ScoreRecord(3, 5, "UNIT 3"),
            new ScoreRecord(4, 5, "UNIT 4"),
            new ScoreRecord(5, 5, "UNIT 5"),
            new ScoreRecord(6, 5, "UNIT 6"),
            new ScoreRecord(7, 5, "UNIT 7"),
            new ScoreRecord(8, 5, "UNIT 8"),
            new ScoreRecord(9, 5, "UNIT 9"),
            new ScoreRecord(10, 5, "UNIT 10"),
            new ScoreRecord(11, 5, "UNIT 11"),
            new ScoreRecord(12, 5, "UNIT 12")
    ));

    /**
     * Thirty-six entries, ordered by unit and then by track number. In each entry the second
     * argument repeats the number before the dot in the first, so the entry ending in 9.6 carries
     * 9; keep the two in step when adding a track.
     */
    public static ArrayList<TitledEntry> audioTracks = new ArrayList<>(Arrays.asList(
            new TitledEntry("Headway_5e_PreIntermediate_SB_1.9", 1, "", "Pre-Intermediate Student's Book 1.9", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_1.10", 1, "", "Pre-Intermediate Student's Book 1.10", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_1.11", 1, "", "Pre-Intermediate Student's Book 1.11", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_2.1", 2, "", "Pre-Intermediate Student's Book 2.1", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_2.2", 2, "", "Pre-Intermediate Student's Book 2.2", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_2.10", 2, "", "Pre-Intermediate Student's Book 2.10", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_2.11", 2, "", "Pre-Intermediate Student's Book 2.11", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_3.2", 3, "", "Pre-Intermediate Student's Book 3.2", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_3.7", 3, "", "Pre-Intermediate Student's Book 3.7", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_3.8", 3, "", "Pre-Intermediate Student's Book 3.8", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_4.1", 4, "", "Pre-Intermediate Student's Book 4.1", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_4.4", 4, "", "Pre-Intermediate Student's Book 4.4", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_4.7", 4, "", "Pre-Intermediate Student's Book 4.7", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_5.12", 5, "", "Pre-Intermediate Student's Book 5.12", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_5.17", 5, "", "Pre-Intermediate Student's Book 5.17", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_6.2", 6, "", "Pre-Intermediate Student's Book 6.2", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_6.6", 6, "", "Pre-Intermediate Student's Book 6.6", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_6.12", 6, "", "Pre-Intermediate Student's Book 6.12", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_6.13", 6, "", "Pre-Intermediate Student's Book 6.13", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_7.2", 7, "", "Pre-Intermediate Student's Book 7.2", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_7.9", 7, "", "Pre-Intermediate Student's Book 7.9", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_8.8", 8, "", "Pre-Intermediate Student's Book 8.8", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_8.9", 8, "", "Pre-Intermediate Student's Book 8.9", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_9.6", 9, "", "Pre-Intermediate Student's Book 9.6", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_9.8", 9, "", "Pre-Intermediate Student's Book 9.8", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_9.9", 9, "", "Pre-Intermediate Student's Book 9.9", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_9.10", 9, "", "Pre-Intermediate Student's Book 9.10", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_10.1", 10, "", "Pre-Intermediate Student's Book 10.1", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_10.2", 10, "", "Pre-Intermediate Student's Book 10.2", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_10.9", 10, "", "Pre-Intermediate Student's Book 10.9", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_10.10", 10, "", "Pre-Intermediate Student's Book 10.10", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_11.5", 11, "", "Pre-Intermediate Student's Book 11.5", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_11.6", 11, "", "Pre-Intermediate Student's Book 11.6", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_12.7", 12, "", "Pre-Intermediate Student's Book 12.7", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_12.8", 12, "", "Pre-Intermediate Student's Book 12.8", "AUDIO"),
            new TitledEntry("Headway_5e_PreIntermediate_SB_12.9", 12, "", "Pre-Intermediate Student's Book 12.9", "AUDIO")
    ));

    /**
     * Stores false under isFirstTime in the private MyPref file, so later isFirstTime calls return
     * false until that preferences file is cleared.
     */
    public static void setFirstTimeDone(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isFirstTime", false);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an isFirstTime call right after this already sees false.
        editor.apply();
    }

    /**
     * Reads the flag that setFirstTimeDone stores; the file name and key must match the ones used
     * there exactly, or this keeps returning the default.
     */
    public static boolean isFirstTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        prefs.edit();
        // With no stored value, as on a fresh install, the default true is returned; only a stored
        // false makes this return false.
        return prefs.getBoolean("isFirstTime", true);
    }

}
