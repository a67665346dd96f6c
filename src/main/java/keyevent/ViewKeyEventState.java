package keyevent;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Per-view state for unhandled key events below API 28, kept under a view tag: the views below it
 * with listeners, the views that captured each key, and the last event seen.
 */
public final class ViewKeyEventState {
    public static final ArrayList trackedViews = new ArrayList();
    public WeakHashMap listenerViews;
    public SparseArray capturedKeys;
    public WeakReference lastEventRef;
}
