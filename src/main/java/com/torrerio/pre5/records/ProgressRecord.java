package com.torrerio.pre5.records;

import io.realm.RealmObject;
import io.realm.al;

/**
 * Realm-backed progress row; only startDate, endDate and summary have setters here.
 */
public class ProgressRecord extends RealmObject implements al {

    private int ID;
    private String code;
    private String tag;
    private String startDate;
    private int unitID;


    private String status;
    private String endDate;

    private int edition;
    private int durationSec;
    private String summary;

    private String note;


    public ProgressRecord() {

    }



    /**
     * Accessor names don't follow field order: b() is score, c() is attempts, e() is durationSec
     * and i_() is sequence, while i() is tag.
     */
    @Override
    public int b() {
        return edition;
    }

    @Override
    public int c() {
        return unitID;
    }

    @Override
    public String d() {
        return startDate;
    }

    @Override
    public int e() {
        return durationSec;
    }

    @Override
    public String f() {
        return status;
    }

    @Override
    public String g() {
        return code;
    }

    @Override
    public String h() {
        return note;
    }

    @Override
    public String i() {
        return tag;
    }

    @Override
    public int i_() {
        return ID;
    }

    @Override
    public String j() {
        return endDate;
    }

    @Override
    public String k() {
        return summary;
    }

    /**
     * Dates are kept as plain strings; no parsing or format check happens here.
     */
    public void setStartDate(String startDate)
    {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getQuestion() {
        return startDate;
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

    public String getAnswer() {
        return endDate;
    }

    public String getSummary() {
        return summary;
    }
}
