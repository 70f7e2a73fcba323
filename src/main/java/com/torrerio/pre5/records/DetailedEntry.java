package com.torrerio.pre5.records;

import io.realm.RealmObject;

/**
 * Realm-backed row with En and Vi title and description pairs plus media URLs; nothing here
 * assigns the fields.
 */
public class DetailedEntry extends RealmObject {

    private int rank;
    private int level;
    private int unitID;
    private String wordOriginal;
    private String descEn;
    private String titleVi;
    private String wordInTM;
    private String imageUrl;
    private String videoUrl;
    private String wordInRU;

    public DetailedEntry() {

    }

    public String getTitleEn() {
        return wordOriginal;
    }

    public String getTitleVi() {
        return titleVi;
    }

    public String getDescEn() {
        return descEn;
    }

    public String getDescVi() {
        return wordInTM;
    }

    public String getAudioUrl() {
        return wordInRU;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
