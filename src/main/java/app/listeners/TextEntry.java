package app.listeners;

/**
 * Plain data row of a title with its description text. Both fields are null until assigned.
 */
public final class TextEntry {
    public String title;
    public String description;
}
