package com.torrerio.pre5.records;

import io.realm.RealmObject;
import io.realm.an;

public class PairEntry extends RealmObject implements an {

    private String first;
    private String second;

    /**
     * Realm requires this no-argument constructor; both strings stay null.
     */
    public PairEntry() {

    }

    public PairEntry(String first, String second) {
        setFirst(first);
        setSecond(second);
    }


    /**
     * b() returns second and j_() returns first, the reverse of field order.
     */
    @Override
    public String b() {
        return second;
    }

    @Override
    public String j_() {
        return first;
    }


    public void setFirst(String first)
    {
        this.first = first;
    }

    public void setSecond(String second)
    {
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
