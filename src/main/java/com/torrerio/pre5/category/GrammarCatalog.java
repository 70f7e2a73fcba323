/*
 * Keeps a fixed, ordered catalogue of 81 grammar video entries, each tagged with a level from 1 to
 * 12, and offers a lookup that picks out the entries of one level. getVideosByLevel reads the
 * shared static list at the moment it is called and copies the matching references, in catalogue
 * order, into a fresh list. Because the catalogue is public and mutable, anything added, removed
 * or reordered elsewhere shows up in later lookups.
 */
package com.torrerio.pre5.category;

import com.torrerio.pre5.records.EverydayEnglishContentItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Only static members; the catalogue is shared by every caller in the process.
 */
public final class GrammarCatalog {
    /**
     * Each entry is built from an id, its level, a display title and the kind string VIDEO. Every
     * id starts with grammar_ followed by the same number passed as the level, so grammar_4_2_3
     * sits at level 4. Entries are grouped by ascending level and, within a level, by topic and
     * then part number. Titles that share a topic repeat it before a vertical bar, as in Past
     * Simple | Negative. The lookup reads only the level field, so a new entry whose level
     * disagrees with its id lands in the results for the level it was given.
     */
    public static ArrayList<EverydayEnglishContentItem> grammarVideos = new ArrayList<>(Arrays.asList(
        new EverydayEnglishContentItem("grammar_1_1", 1, "Tenses", "VIDEO"),
        new EverydayEnglishContentItem("grammar_1_2_1", 1, "Auxiliary verbs (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_1_2_2", 1, "Auxiliary verbs (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_1_3_1", 1, "Questions (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_1_3_2", 1, "Questions (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_2_1_1", 2, "Present Simple | Positive and negative", "VIDEO"),
        new EverydayEnglishContentItem("grammar_2_1_2", 2, "Present Simple | Question", "VIDEO"),
        new EverydayEnglishContentItem("grammar_2_2_1", 2, "Present Continuous (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_2_2_2", 2, "Present Continuous (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_2_3", 2, "Present Simple and Present Continuous", "VIDEO"),
        new EverydayEnglishContentItem("grammar_2_4_1", 2, "have got/have | Positive", "VIDEO"),
        new EverydayEnglishContentItem("grammar_2_4_2", 2, "have got/have | Negative", "VIDEO"),
        new EverydayEnglishContentItem("grammar_2_4_3", 2, "have got/have | Question", "VIDEO"),
        new EverydayEnglishContentItem("grammar_2_4_4", 2, "have got/have | Past", "VIDEO"),
        new EverydayEnglishContentItem("grammar_2_4_5", 2, "have got/have | Use", "VIDEO"),
        new EverydayEnglishContentItem("grammar_3_1_1", 3, "Past Simple | Positive", "VIDEO"),
        new EverydayEnglishContentItem("grammar_3_1_2", 3, "Past Simple | Negative", "VIDEO"),
        new EverydayEnglishContentItem("grammar_3_1_3", 3, "Past Simple | Question", "VIDEO"),
        new EverydayEnglishContentItem("grammar_3_1_4", 3, "Past Simple | Spelling of regular verbs", "VIDEO"),
        new EverydayEnglishContentItem("grammar_3_1_5", 3, "Past Simple | Irregular verbs", "VIDEO"),
        new EverydayEnglishContentItem("grammar_3_2_1", 3, "Past Continuous (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_3_2_2", 3, "Past Continuous (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_3_3", 3, "Past Simple and Past Continuous", "VIDEO"),
        new EverydayEnglishContentItem("grammar_3_4", 3, "Prepositions in time expressions", "VIDEO"),
        new EverydayEnglishContentItem("grammar_4_1_1", 4, "Expressions of quantity | Countable and uncountable nouns", "VIDEO"),
        new EverydayEnglishContentItem("grammar_4_1_2", 4, "Expressions of quantity | much and many", "VIDEO"),
        new EverydayEnglishContentItem("grammar_4_1_3", 4, "Expressions of quantity | some and any", "VIDEO"),
        new EverydayEnglishContentItem("grammar_4_1_4", 4, "Expressions of quantity | a few and a little", "VIDEO"),
        new EverydayEnglishContentItem("grammar_4_1_5", 4, "Expressions of quantity | a lot/lots of", "VIDEO"),
        new EverydayEnglishContentItem("grammar_4_2_1", 4, "Articles -a, an and the | Articles with countable and uncountable nouns", "VIDEO"),
        new EverydayEnglishContentItem("grammar_4_2_2", 4, "Articles -a, an and the | Indefinite article ", "VIDEO"),
        new EverydayEnglishContentItem("grammar_4_2_3", 4, "Articles -a, an and the | Definite article", "VIDEO"),
        new EverydayEnglishContentItem("grammar_4_2_4", 4, "Articles -a, an and the | No article", "VIDEO"),
        new EverydayEnglishContentItem("grammar_5_1_1", 5, "Verb patterns", "VIDEO"),
        new EverydayEnglishContentItem("grammar_5_1_2", 5, "Verb patterns | like doing and would like doing", "VIDEO"),
        new EverydayEnglishContentItem("grammar_5_2_1", 5, "Future forms | will (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_5_2_2", 5, "Future forms | will (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_5_2_3", 5, "Future forms | going to (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_5_2_4", 5, "Future forms | going to (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_5_2_5", 5, "Future forms | will or going to?", "VIDEO"),
        new EverydayEnglishContentItem("grammar_5_2_6", 5, "Future forms | Present Continuous", "VIDEO"),
        new EverydayEnglishContentItem("grammar_6_1_1", 6, "What ... like? (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_6_1_2", 6, "What ... like? (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_6_2_1", 6, "Comparative and superlative adjectives", "VIDEO"),
        new EverydayEnglishContentItem("grammar_6_2_2", 6, "Comparative and superlative adjectives | than, much and the (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_6_2_3", 6, "Comparative and superlative adjectives | than, much and the (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_6_2_4", 6, "Comparative and superlative adjectives | (not) as ... as ", "VIDEO"),
        new EverydayEnglishContentItem("grammar_7_1_1", 7, "Present Perfect (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_7_1_2", 7, "Present Perfect (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_7_1_3", 7, "Present Perfect (3)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_7_1_4", 7, "Present Perfect (4)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_7_2_1", 7, "Present Perfect and Past Simple", "VIDEO"),
        new EverydayEnglishContentItem("grammar_7_2_2", 7, "Present Perfect and Past Simple | Time expressions", "VIDEO"),
        new EverydayEnglishContentItem("grammar_8_1_1", 8, "Have to (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_8_1_2", 8, "Have to (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_8_2_1", 8, "Introduction to modal auxiliary verbs (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_8_2_2", 8, "Introduction to modal auxiliary verbs (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_8_3_1", 8, "should (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_8_3_2", 8, "should (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_8_4_1", 8, "must (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_8_4_2", 8, "must (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_9_1_1", 9, "Past Perfect (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_9_1_2", 9, "Past Perfect (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_9_2", 9, "Conjunctions", "VIDEO"),
        new EverydayEnglishContentItem("grammar_9_3", 9, "so, such (a), so many, so much", "VIDEO"),
        new EverydayEnglishContentItem("grammar_10_1_1", 10, "The passive (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_10_1_2", 10, "The passive (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_10_1_3", 10, "The passive (3)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_10_1_4", 10, "The passive (4)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_10_1_5", 10, "The passive (5)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_11_1_1", 11, "Present Perfect Continuous (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_11_1_2", 11, "Present Perfect Continuous (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_11_1_3", 11, "Present Perfect Continuous (3)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_12_1_1", 12, "First Conditional (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_12_1_2", 12, "First Conditional (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_12_1_3", 12, "First Conditional (3)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_12_2_1", 12, "might (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_12_2_2", 12, "might (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_12_3_1", 12, "Second conditional (1)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_12_3_2", 12, "Second conditional (2)", "VIDEO"),
        new EverydayEnglishContentItem("grammar_12_3_3", 12, "Second conditional (3)", "VIDEO")
    ));

    /**
     * Returns a new list of the entries whose level equals the argument, in catalogue order, found
     * by one scan over all 81 entries. A level with no entries, such as 0, 13 or a negative
     * number, yields an empty list rather than null, so callers can iterate without a check. For
     * levels 1 to 12 the results hold 5, 10, 9, 9, 8, 6, 6, 8, 4, 5, 3 and 8 entries.
     */
    public static ArrayList<EverydayEnglishContentItem> getVideosByLevel(int level) {
        // A fresh list on each call, so callers may add to, remove from or sort the result without
        // touching grammarVideos. The entries are the same objects as in the catalogue, so
        // changing a field on one also changes it there.
        ArrayList<EverydayEnglishContentItem> filtered = new ArrayList<>();
        // Scanning in list order is what keeps the results in catalogue order; for example, level
        // 9 gives grammar_9_1_1, grammar_9_1_2, grammar_9_2 and then grammar_9_3.
        for (EverydayEnglishContentItem v : grammarVideos) {
            // A plain int comparison on the level field; titles and ids play no part in the match.
            if (v.level == level) filtered.add(v);
        }
        // Results are not cached, so each call walks the whole catalogue and reflects its current
        // contents; the cost grows with the catalogue's size, not with the size of the result.
        return filtered;
    }
}
