package com.torrerio.pre5.records;

import io.realm.RealmObject;
import io.realm.ap;

public class ScoreRecord extends RealmObject implements ap{

    private int rank;
    private String title;
    private int count;

    private float ratio;
    private float weight;

    public ScoreRecord() {

    }

    /**
     * Arguments come as rank, count, title; ratio and weight are written as 0 through their
     * setters.
     */
    public ScoreRecord(int rank, int count, String title) {
        setRank(rank);
        setCount(count);
        setTitle(title);
        setRatio(0);
        setWeight(0);
    }

    public void setRatio(float ratio)
    {
        this.ratio = ratio;
    }

    public void setRank(int rank)
    {
        this.rank = rank;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * b() returns count and k_() returns rank; d() is ratio and e() is weight.
     */
    @Override
    public int b() {
        return count;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    @Override
    public String c() {
        return title;
    }

    @Override
    public float d() {
        return ratio;
    }

    @Override
    public float e() {
        return weight;
    }

    @Override
    public int k_() {
        return rank;
    }
}
