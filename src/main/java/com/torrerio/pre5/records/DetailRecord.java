/*
 * Realm-persisted record with an id, a unit id and several text fields. Only title, notes and
 * remarks can be set here; the option getters expose code, tag and status, which this class never
 * assigns.
 */
package com.torrerio.pre5.records;

import io.realm.RealmObject;

public class DetailRecord extends RealmObject {

    private int ID;
    private int unitID;
    private String code;
    private String tag;
    private String title;
    private int score;

    private String status;
    private String notes;
    private String remarks;

    private String summary;


    /**
     * Realm needs this public no-argument constructor to create instances when it reads rows.
     */
    public DetailRecord() {

    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTitle() {
        return title;
    }

    public String getOptionA() {
        return code;
    }

    public String getOptionB() {
        return tag;
    }

    public String getOptionC() {
        return status;
    }

    public String getNotes() {
        return notes;
    }

    public String getRemarks() {
        return remarks;
    }
}
