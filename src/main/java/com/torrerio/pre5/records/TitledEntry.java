/*
 * Adds a public label to the item built by EverydayEnglishContentItem and passes each of the other
 * four constructor arguments to super.
 */
package com.torrerio.pre5.records;

public final class TitledEntry extends EverydayEnglishContentItem {
    public String label;

    public TitledEntry(String title, int number, String label, String description,
                       String videoUrl) {
        super(title, number, description, videoUrl);
        this.label = label;
    }
}
