package states;

/**
 * Told of the state of a tip overlay as it changes: 1 shown, 3 closed by a touch outside the
 * target, 6 closed by a touch on the target.
 */
public interface StateObserver {
    void onTipsChanged(int i);
}
