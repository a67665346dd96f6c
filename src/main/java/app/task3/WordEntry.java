/*
 * Holds one word together with its raw lists of synonyms and antonyms.
 */
package app.task3;

import java.util.ArrayList;

public final class WordEntry {
    public String word;
    public ArrayList synonyms;
    public ArrayList antonyms;
}
