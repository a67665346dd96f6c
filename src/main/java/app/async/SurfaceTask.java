package app.async;

/** Shape, from TaskRunnable (app.task), whose branch for it stands for library internals that the app never reaches; only the members that class uses. Work applied to the holder of a surface. */
public interface SurfaceTask {
    void apply(Object target);
}
