/*
 * Immutable pair of a name and an integer count.
 */
package app.imagerecognition;

public final class NamedValue {
    public final int count;
    public final String name;

    public NamedValue(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
