package app.paging;

/** Shape, from UiTaskRunnable (app.async), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The request a loaded range answers. */
public final class LoadRequest {
}
