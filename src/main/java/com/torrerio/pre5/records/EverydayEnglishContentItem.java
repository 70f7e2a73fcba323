/*
 * Plain mutable row data; GrammarVideosListActivity reuses it for videos, with text as the list
 * title and audioName as the file name handed to the player.
 */
package com.torrerio.pre5.records;

/**
 * One row of a listening list: the media name, the unit, the text shown and the row type ("title"
 * rows are headings). playingState is 1 only on the row now playing.
 */
public class EverydayEnglishContentItem {
    public String audioName;
    public int level;
    public String text;
    public String type;
    public int playingState = 0;

    public EverydayEnglishContentItem(String audioName, int level, String text, String type) {
        this.audioName = audioName;
        this.level = level;
        this.text = text;
        this.type = type;
    }
}
