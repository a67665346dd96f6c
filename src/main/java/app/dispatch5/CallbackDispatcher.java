package app.dispatch5;

/**
 * Finds the separators for TaskAction kind 14's splitting (see app.matcher.MatchIterator).
 */
public interface CallbackDispatcher {

    /** Index of the first separator at or after start, or -1 when there is none. */
    int separatorStart(CharSequence sequence, int start);

    /** Index just past the separator that begins at separatorPosition. */
    int separatorEnd(int separatorPosition);
}
