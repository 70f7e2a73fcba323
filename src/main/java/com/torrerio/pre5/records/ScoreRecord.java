/*
 * Realm record pairing a title with a rank, a count and two float scores, ratio and weight. Rank
 * is kept in uniqueID and count in edition, each read and written through its own getter and
 * setter.
 */
package com.torrerio.pre5.records;

import io.realm.RealmObject;

public class ScoreRecord extends RealmObject {

    private int uniqueID;
    private String title;
    private int edition;

    private float ratio;
    private float weight;

    public ScoreRecord() {

    }

    /**
     * Ratio and weight start at 0; for example, new ScoreRecord(3, 10, title) reads back rank 3,
     * count 10 and ratio 0.0.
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
        this.uniqueID = rank;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setCount(int count)
    {
        this.edition = count;
    }

    public String getTitle() {
        return title;
    }

    public int getRank() {
        return uniqueID;
    }

    public int getCount() {
        return edition;
    }

    public float getRatio() {
        return ratio;
    }

    public float getWeight() {
        return weight;
    }
}
