package browse;

/** Asked to refresh the screen after its data changed. */
public interface ChipClickListener {
    void onRefreshRequested();
}
