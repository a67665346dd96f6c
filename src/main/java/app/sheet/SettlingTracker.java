package app.sheet;

/**
 * Follows a bottom sheet while it settles: behavior is the sheet's BottomSheetBehavior,
 * targetState the state it settles to, posted whether the settling step is queued.
 */
public final class SettlingTracker {
    public Object behavior;
    public int targetState;
    public boolean posted;
}
