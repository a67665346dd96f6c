package camera;

/** A step run on the camera's executor (TaskRunnable job 19). */
public interface CameraTask {
    void execute();
}
