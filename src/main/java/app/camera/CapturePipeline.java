package app.camera;

import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.TimeUnit;

/**
 * A still-capture pipeline step: it waits for 3A to converge for at most timeout nanoseconds,
 * raised to EXTENDED_TIMEOUT when the flash will fire, then hands the capture result to its
 * sub-task.
 */
public class CapturePipeline {
    public static final long DEFAULT_TIMEOUT = TimeUnit.SECONDS.toNanos(1);
    public static final long EXTENDED_TIMEOUT = TimeUnit.SECONDS.toNanos(5);

    /** The work run before capture with the latest result. */
    public interface SubTask {
        ListenableFuture process(TotalCaptureResult result);
    }

    public long timeout = DEFAULT_TIMEOUT;
    public SubTask subTask;
}
