package app.config;

/** The settings of a list of choosable items. */
public final class ItemConfig {
    /** How many items the list has. */
    public int count;
}
