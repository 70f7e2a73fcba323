/*
 * Realm record whose text fields are read through question, option and answer getters: getQuestion
 * returns startDate and getAnswer returns endDate, and the setters fill those two along with
 * summary. The option getters return code, tag and status, which this class never assigns.
 */
package com.torrerio.pre5.records;

import io.realm.RealmObject;

public class ProgressRecord extends RealmObject {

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
