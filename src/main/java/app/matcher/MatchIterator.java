package app.matcher;

import app.dispatch5.CallbackDispatcher;
import app.task2.TaskAction;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the pieces of a sequence between the separators its strategy finds. At most the
 * splitter's index pieces are given; the last one then holds the rest of the sequence.
 */
public final class MatchIterator implements Iterator<String> {
    private final CallbackDispatcher strategy;
    private final CharSequence toSplit;
    private int offset = 0;
    private int limit;
    private String next;

    public MatchIterator(CallbackDispatcher strategy, TaskAction splitter, CharSequence toSplit) {
        this.strategy = strategy;
        this.limit = splitter.index;
        this.toSplit = toSplit;
    }

    private String computeNext() {
        int nextStart = offset;
        while (offset != -1) {
            int start = nextStart;
            int end;
            int separatorPosition = strategy.separatorStart(toSplit, offset);
            if (separatorPosition == -1) {
                end = toSplit.length();
                offset = -1;
            } else {
                end = separatorPosition;
                offset = strategy.separatorEnd(separatorPosition);
            }
            if (offset == nextStart) {
                // An empty separator right at the start of a piece: step past one character.
                offset++;
                if (offset > toSplit.length()) {
                    offset = -1;
                }
                continue;
            }
            if (limit == 1) {
                end = toSplit.length();
                offset = -1;
            } else {
                limit--;
            }
            return toSplit.subSequence(start, end).toString();
        }
        return null;
    }

    @Override
    public boolean hasNext() {
        if (next == null) {
            next = computeNext();
        }
        return next != null;
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String result = next;
        next = null;
        return result;
    }
}
