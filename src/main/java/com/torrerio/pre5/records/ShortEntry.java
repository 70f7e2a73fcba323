package com.torrerio.pre5.records;

import io.realm.RealmObject;
import io.realm.aj;

/**
 * Realm-backed; only the no-argument constructor exists and no code here sets fields.
 */
public class ShortEntry extends RealmObject implements aj {

    private int position;
    private int unitID;
    private String title;
    private String subtitle;

    public ShortEntry() {

    }

    /**
     * b() is count; position comes from h_().
     */
    @Override
    public int b() {
        return unitID;
    }

    @Override
    public String c() {
        return title;
    }

    @Override
    public String d() {
        return subtitle;
    }

    @Override
    public int h_() {
        return position;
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
