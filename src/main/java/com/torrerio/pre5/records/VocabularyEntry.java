/*
 * Realm record for a vocabulary word with its index, phonetic form, translation and example. The
 * five-argument constructor routes each value through its setter. The getters read under other
 * names: getId returns index, getTitle word, getThumb phonetic, getUrl translation and
 * getDatePublished example, so callers using those names receive the vocabulary fields.
 */
package com.torrerio.pre5.records;

import io.realm.RealmObject;

public class VocabularyEntry extends RealmObject {
    private int index;
    private String word;
    private String phonetic;
    private String translation;
    private String example;

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public VocabularyEntry() {

    }

    public VocabularyEntry(int index, String word, String phonetic, String translation,
                           String example) {
        setIndex(index);
        setWord(word);
        setPhonetic(phonetic);
        setTranslation(translation);
        setExample(example);
    }


    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setWord(String word)
    {
        this.word = word;
    }

    public void setPhonetic(String phonetic)
    {
        this.phonetic = phonetic;
    }

    public void setTranslation(String translation)
    {
        this.translation = translation;
    }

    public void setExample(String example)
    {
        this.example = example;
    }

    public int getId() {
        return index;
    }

    public String getTitle() {
        return word;
    }

    public String getThumb() {
        return phonetic;
    }

    public String getUrl() {
        return translation;
    }

    public String getDatePublished() {
        return example;
    }
}
