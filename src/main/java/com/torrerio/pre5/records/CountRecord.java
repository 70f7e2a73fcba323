package com.torrerio.pre5.records;

import io.realm.RealmObject;

/**
 * Only count has a setter; id is queried but never written here.
 */
public class CountRecord extends RealmObject {

    private int id;
    private int count;

    public CountRecord() {

    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
