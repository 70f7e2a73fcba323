package com.torrerio.pre5.records;

import io.realm.RealmObject;
import io.realm.at;

/**
 * Realm-backed detail row; only title, notes and remarks can be set from this class.
 */
public class DetailRecord extends RealmObject implements at {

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


    public DetailRecord() {

    }

    /**
     * b() is score, d() is count and m_() is rank; the rest return strings.
     */
    @Override
    public int b() {
        return score;
    }

    @Override
    public String c() {
        return title;
    }

    @Override
    public int d() {
        return unitID;
    }

    @Override
    public String e() {
        return code;
    }

    @Override
    public String f() {
        return status;
    }

    @Override
    public String g() {
        return tag;
    }

    @Override
    public String h() {
        return summary;
    }

    @Override
    public String i() {
        return notes;
    }

    @Override
    public String j() {
        return remarks;
    }

    @Override
    public int m_() {
        return ID;
    }


    /**
     * The argument is stored as title, whatever its name.
     */
    public void setTitle(String startDate)
    {
        this.title = startDate;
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
