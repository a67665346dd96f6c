/*
 * Holds one result's word and meaning; both start null.
 */
package galtazo;

public final class GaltaZoEntry {
    public String meaning;
    public String word;

    public GaltaZoEntry() {
    }
}
