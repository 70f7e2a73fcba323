/*
 * Realm record holding a pair of strings; the two-argument constructor fills both through the
 * setters, and the no-argument one is the form Realm instantiates.
 */
package com.torrerio.pre5.records;

import io.realm.RealmObject;

public class PairEntry extends RealmObject {

    private String first;
    private String second;

    public PairEntry() {

    }

    public PairEntry(String first, String second) {
        setFirst(first);
        setSecond(second);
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
