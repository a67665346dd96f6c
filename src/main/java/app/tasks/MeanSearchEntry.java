/*
 * Holds one search result's word and meaning; both start null.
 */
package app.tasks;

public final class MeanSearchEntry {
    public String meaning;
    public String word;

    public MeanSearchEntry() {
    }
}
