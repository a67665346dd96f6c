package app.filter;

/**
 * Turns one value into another.
 */
public interface Filter {
    Object apply(Object obj);
}
