package app.paging;

/** Shape, from UiTaskRunnable (app.async), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Told of a loaded range of a paged list. */
public interface RangeListener {
    void onRangeResult(int index, Object data, LoadRequest request);
}
