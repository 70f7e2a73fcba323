/*
 * Plain holder for one card's number, name, image URL, link and publish date, filled either
 * through the five-argument constructor or through its public fields.
 */
package com.torrerio.pre5.records;

public final class CardEntry {
    private int number = 0;
    public String name;
    public String imageUrl;
    public String link;
    public String datePublished;

    public CardEntry() {

    }

    public CardEntry(int number, String name, String imageUrl, String link, String datePublished) {
        this.number = number;
        this.name = name;
        this.imageUrl = imageUrl;
        this.link = link;
        this.datePublished = datePublished;
    }
}
