package camera;

/** Shape, from TaskHolder (app.wrapper), whose branch for it stands for library internals that the app never reaches: a listener waiting on a camera, kept in its pendingListeners until removed. */
public final class ListenerHandle {
}
