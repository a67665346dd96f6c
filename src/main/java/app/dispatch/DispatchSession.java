package app.dispatch;

/** Shape, from TaskRunnable (app.task), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Takes a request for a surface to show the camera preview on. */
public interface DispatchSession {
    void accept(RequestTarget request);
}
