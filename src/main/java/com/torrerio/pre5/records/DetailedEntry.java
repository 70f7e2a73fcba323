package com.torrerio.pre5.records;

import io.realm.RealmObject;
import io.realm.ah;

/**
 * Realm-backed row with En and Vi title and description pairs plus media URLs; nothing here
 * assigns the fields.
 */
public class DetailedEntry extends RealmObject implements ah {

    private int rank;
    private int lessonCount;
    private int totalCount;
    private String titleEn;
    private String descEn;
    private String titleVi;
    private String descVi;
    private String imageUrl;
    private String videoUrl;
    private String audioUrl;

    public DetailedEntry() {

    }

    /**
     * b() is lessonCount and c() is totalCount; f_() is rank, apart from f(), which is descEn.
     */
    @Override
    public int b() {
        return lessonCount;
    }

    @Override
    public int c() {
        return totalCount;
    }

    @Override
    public String d() {
        return titleEn;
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
        return descVi;
    }

    @Override
    public String h() {
        return audioUrl;
    }

    @Override
    public String i() {
        return imageUrl;
    }

    @Override
    public String j() {
        return videoUrl;
    }
}
