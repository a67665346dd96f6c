/*
 * Plain mutable record for one classified garbage entry, with text fields and an integer priority.
 */
package app.garbage;

public final class GarbageItem {
    public String category;
    public String description;
    public String disposal;
    public String name;
    public int priority;
}
