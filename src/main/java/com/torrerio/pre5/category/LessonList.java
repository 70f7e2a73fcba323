/*
 * Supplies the static, ordered table of audio exercises grouped into twelve units. Each unit
 * starts with a header row whose first, third and fifth arguments are "title" and whose fourth is
 * "UNIT n", followed by its exercise rows with the type "AUDIO". The unit number is the second
 * argument on every row, headers and exercises alike, so rows can be grouped by that number as
 * well as by position.
 */
package com.torrerio.pre5.category;

import com.torrerio.pre5.records.TitledEntry;

import java.util.ArrayList;
import java.util.Arrays;

public final class LessonList {

    /**
     * Wrapping Arrays.asList in a new ArrayList makes the shared list resizable, so any code may
     * add or remove rows and every reader sees the change. There are 67 rows: 12 unit headers and
     * 55 exercises, with 4, 6, 5, 4, 8, 5, 4, 3, 3, 6, 4 and 3 exercises in units 1 to 12. Each
     * exercise's first argument is a shared prefix followed by unit.number, for example "_3.2" for
     * the second exercise of unit 3, and its fourth argument ends in the same number. Unit 1 rows
     * pass "Exercise: " with a trailing space as the third argument, and later units pass
     * "Exercise:" without it.
     */
    public static ArrayList<TitledEntry> lessons=new ArrayList<>(Arrays.asList(
            new TitledEntry("title",1,"title","UNIT 1","title"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_1.1",1,"Exercise: ","Pre-Intermediate Workbook 1.1","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_1.2",1,"Exercise: ","Pre-Intermediate Workbook 1.2","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_1.3",1,"Exercise: ","Pre-Intermediate Workbook 1.3","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_1.4",1,"Exercise: ","Pre-Intermediate Workbook 1.4","AUDIO"),
            new TitledEntry("title",2,"title","UNIT 2","title"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_2.1",2,"Exercise:","Pre-Intermediate Workbook 2.1","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_2.2",2,"Exercise:","Pre-Intermediate Workbook 2.2","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_2.3",2,"Exercise:","Pre-Intermediate Workbook 2.3","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_2.4",2,"Exercise:","Pre-Intermediate Workbook 2.4","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_2.5",2,"Exercise:","Pre-Intermediate Workbook 2.5","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_2.6",2,"Exercise:","Pre-Intermediate Workbook 2.6","AUDIO"),
            new TitledEntry("title",3,"title","UNIT 3","title"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_3.1",3,"Exercise:","Pre-Intermediate Workbook 3.1","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_3.2",3,"Exercise:","Pre-Intermediate Workbook 3.2","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_3.3",3,"Exercise:","Pre-Intermediate Workbook 3.3","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_3.4",3,"Exercise:","Pre-Intermediate Workbook 3.4","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_3.5",3,"Exercise:","Pre-Intermediate Workbook 3.5","AUDIO"),
            new TitledEntry("title",4,"title","UNIT 4","title"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_4.1",4,"Exercise:","Pre-Intermediate Workbook 4.1","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_4.2",4,"Exercise:","Pre-Intermediate Workbook 4.2","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_4.3",4,"Exercise:","Pre-Intermediate Workbook 4.3","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_4.4",4,"Exercise:","Pre-Intermediate Workbook 4.4","AUDIO"),
            new TitledEntry("title",5,"title","UNIT 5","title"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_5.1",5,"Exercise:","Pre-Intermediate Workbook 5.1","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_5.2",5,"Exercise:","Pre-Intermediate Workbook 5.2","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_5.3",5,"Exercise:","Pre-Intermediate Workbook 5.3","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_5.4",5,"Exercise:","Pre-Intermediate Workbook 5.4","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_5.5",5,"Exercise:","Pre-Intermediate Workbook 5.5","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_5.6",5,"Exercise:","Pre-Intermediate Workbook 5.6","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_5.7",5,"Exercise:","Pre-Intermediate Workbook 5.7","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_5.8",5,"Exercise:","Pre-Intermediate Workbook 5.8","AUDIO"),
            new TitledEntry("title",6,"title","UNIT 6","title"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_6.1",6,"Exercise:","Pre-Intermediate Workbook 6.1","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_6.2",6,"Exercise:","Pre-Intermediate Workbook 6.2","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_6.3",6,"Exercise:","Pre-Intermediate Workbook 6.3","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_6.4",6,"Exercise:","Pre-Intermediate Workbook 6.4","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_6.5",6,"Exercise:","Pre-Intermediate Workbook 6.5","AUDIO"),
            new TitledEntry("title",7,"title","UNIT 7","title"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_7.1",7,"Exercise:","Pre-Intermediate Workbook 7.1","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_7.2",7,"Exercise:","Pre-Intermediate Workbook 7.2","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_7.3",7,"Exercise:","Pre-Intermediate Workbook 7.3","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_7.4",7,"Exercise:","Pre-Intermediate Workbook 7.4","AUDIO"),
            new TitledEntry("title",8,"title","UNIT 8","title"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_8.1",8,"Exercise:","Pre-Intermediate Workbook 8.1","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_8.2",8,"Exercise:","Pre-Intermediate Workbook 8.2","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_8.3",8,"Exercise:","Pre-Intermediate Workbook 8.3","AUDIO"),
            new TitledEntry("title",9,"title","UNIT 9","title"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_9.1",9,"Exercise:","Pre-Intermediate Workbook 9.1","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_9.2",9,"Exercise:","Pre-Intermediate Workbook 9.2","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_9.3",9,"Exercise:","Pre-Intermediate Workbook 9.3","AUDIO"),
            new TitledEntry("title",10,"title","UNIT 10","title"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_10.1",10,"Exercise:","Pre-Intermediate Workbook 10.1","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_10.2",10,"Exercise:","Pre-Intermediate Workbook 10.2","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_10.3",10,"Exercise:","Pre-Intermediate Workbook 10.3","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_10.4",10,"Exercise:","Pre-Intermediate Workbook 10.4","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_10.5",10,"Exercise:","Pre-Intermediate Workbook 10.5","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_10.6",10,"Exercise:","Pre-Intermediate Workbook 10.6","AUDIO"),
            new TitledEntry("title",11,"title","UNIT 11","title"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_11.1",11,"Exercise:","Pre-Intermediate Workbook 11.1","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_11.2",11,"Exercise:","Pre-Intermediate Workbook 11.2","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_11.3",11,"Exercise:","Pre-Intermediate Workbook 11.3","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_11.4",11,"Exercise:","Pre-Intermediate Workbook 11.4","AUDIO"),
            new TitledEntry("title",12,"title","UNIT 12","title"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_12.1",12,"Exercise:","Pre-Intermediate Workbook 12.1","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_12.2",12,"Exercise:","Pre-Intermediate Workbook 12.2","AUDIO"),
            new TitledEntry("Headway_5E_PreIntermediate_WB_12.3",12,"Exercise:","Pre-Intermediate Workbook 12.3","AUDIO")

    ));
}
