package app.matcher;

/**
 * How TaskAction kind 14 trims its pieces; DEFAULT trims nothing.
 */
public enum MatchMode {
    DEFAULT
}
