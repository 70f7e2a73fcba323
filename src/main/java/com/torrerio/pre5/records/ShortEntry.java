/*
 * Read-only Realm record: getId returns position, getAudioName returns title and getText returns
 * subtitle; unitID is stored without a getter.
 */
package com.torrerio.pre5.records;

import io.realm.RealmObject;

public class ShortEntry extends RealmObject {

    private int position;
    private int unitID;
    private String title;
    private String subtitle;

    public ShortEntry() {

    }

    public int getId() {
        return position;
    }

    public String getAudioName() {
        return title;
    }

    public String getText() {
        return subtitle;
    }
}
