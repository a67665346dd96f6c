/*
 * Mutable holder pairing a text item with an int index; the fields start as 0 and null until set.
 */
package news60s;

public final class News60sData {
    public int index;
    public String text;
}
