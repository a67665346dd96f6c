package app.paging;

/** Shape, from UiTaskRunnable (app.async), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A loaded range of a paged list: index, the range's position; data, its items. */
public final class RangeHolder {
    public int index;
    public Object data;
}
