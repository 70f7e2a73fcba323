package com.torrerio.pre5.records;

import io.realm.RealmObject;
import io.realm.ad;

/**
 * Realm-backed lesson row; no code in this class writes its fields.
 */
public class LessonItem extends RealmObject implements ad {

    private String title;
    private int level;
    private int order;

    private String subtitle;

    private String description;


    public LessonItem() {
    }


    /**
     * Names don't follow field order: b_() gives order and c_() gives level.
     */
    @Override
    public int b_() {
        return order;
    }

    @Override
    public String c() {
        return title;
    }

    @Override
    public int c_() {
        return level;
    }

    @Override
    public String d() {
        return subtitle;
    }

    @Override
    public String e() {
        return description;
    }

    public String getName() {
        return title;
    }

    public int getLevel() {
        return level;
    }

    public String getCode() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }
}
