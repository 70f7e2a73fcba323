/*
 * imageRes is a drawable resource id that the dashboard sets as the card image; all fields are
 * public and mutable and are read directly by the adapters.
 */
package com.torrerio.pre5.records;

/**
 * Plain holder for one card: a section of the dashboard or another app. colorHex is six hex digits
 * without '#'.
 */
public final class AppInfo {
    public int number;
    public String name;
    public String description;
    public int imageRes;
    public String colorHex;

    public AppInfo(int number, String name, String description, int imageRes, String colorHex) {
        this.number = number;
        this.name = name;
        this.description = description;
        this.imageRes = imageRes;
        this.colorHex = colorHex;
    }
}
