/*
 * Read-only Realm record for a lesson: getName returns title and getCode returns subtitle; order
 * is stored but only level is exposed.
 */
package com.torrerio.pre5.records;

import io.realm.RealmObject;

public class LessonItem extends RealmObject {

    private String title;
    private int level;
    private int order;

    private String subtitle;

    private String description;


    public LessonItem() {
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
