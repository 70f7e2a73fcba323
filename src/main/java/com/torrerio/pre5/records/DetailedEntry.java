package com.torrerio.pre5.records;

import io.realm.RealmObject;
import io.realm.ah;

/**
 * Realm-backed row with En and Vi title and description pairs plus media URLs; nothing here
 * assigns the fields.
 */
public class DetailedEntry extends RealmObject implements ah {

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

    /**
     * b() is lessonCount and c() is totalCount; f_() is rank, apart from f(), which is descEn.
     */
    @Override
    public int b() {
        return level;
    }

    @Override
    public int c() {
        return unitID;
    }

    @Override
    public String d() {
        return wordOriginal;
    }

    @Override
    public String e() {
        return titleVi;
    }

    @Override
    public String f() {
        return descEn;
    }

    @Override
    public int f_() {
        return rank;
    }

    @Override
    public String g() {
        return wordInTM;
    }

    @Override
    public String h() {
        return wordInRU;
    }

    @Override
    public String i() {
        return imageUrl;
    }

    @Override
    public String j() {
        return videoUrl;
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
