/*
 * Holds a numbered, labelled slot whose correct, wrong and skipped tallies start at zero; number
 * and label stay package-visible.
 */
package com.torrerio.pre5.records;

public final class AnswerSlot {
    int number;
    private int correct = 0;
    String label;
    private int wrong = 0;
    private int skipped = 0;

    public AnswerSlot(int number, String label) {
        this.number = number;
        this.correct = correct;
        this.label = label;
        this.wrong = wrong;
        this.skipped = skipped;
    }
}
