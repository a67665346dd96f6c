package app.refresh;

/** Asked to reset and load again from the start. */
public interface BaseCallback {
    void onReset();
}
