package app.search;

/**
 * A looked-up word with the explanation text returned for it. All fields start out null.
 */
public final class WordEntry {
    public String word;
    public String content;
}
