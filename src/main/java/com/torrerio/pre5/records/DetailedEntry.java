package com.torrerio.pre5.records;

import io.realm.RealmObject;

/**
 * Realm-backed dictionary word: the original, its type, transcript, Turkmen and Russian words
 * and an example; nothing here assigns the fields.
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

    public String getWordOriginal() {
        return wordOriginal;
    }

    public String getWordType() {
        return titleVi;
    }

    public String getTranscript() {
        return descEn;
    }

    public String getWordInTM() {
        return wordInTM;
    }

    public String getWordInRU() {
        return wordInRU;
    }

    public String getExample() {
        return imageUrl;
    }
}
