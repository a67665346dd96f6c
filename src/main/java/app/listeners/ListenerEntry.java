package app.listeners;

import com.google.android.exoplayer2.util.FlagSet;

/**
 * One listener of a listener set, as a kind-11 UiTask walks them: released entries are skipped;
 * the others collect the event flag, are marked notified and get the event.
 */
public final class ListenerEntry {
    public final Object listener;
    public final FlagSet.Builder flagsBuilder = new FlagSet.Builder();
    public boolean notified;
    public boolean released;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}
