package com.torrerio.pre5.records;

import io.realm.RealmObject;
import io.realm.ar;

/**
 * Only count has a setter; rank is read by l_() but never written here.
 */
public class CountRecord extends RealmObject implements ar {

    private int id;
    private int count;

    public CountRecord() {

    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int b() {
        return count;
    }


    @Override
    public int l_() {
        return id;
    }

    public int getCount() {
        return count;
    }
}
