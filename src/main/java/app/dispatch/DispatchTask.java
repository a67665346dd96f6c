package app.dispatch;

/** Shape, from TaskRunnable (app.task), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A holder a SurfaceTask is applied to. */
public final class DispatchTask {
}
