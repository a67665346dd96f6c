package camera.executor;

import java.util.concurrent.Executor;

/** The executor camera callbacks are delivered on (shape: only execute is used). */
public interface CameraExecutor extends Executor {
}
