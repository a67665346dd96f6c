package capture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * One capture in flight: the stage ids still expected, the tag key under which each image carries
 * its stage id, the future of the capture and the state of its request.
 */
public class CaptureContext {
    public String tagKey;

    public List stageIds;

    public ListenableFuture future;

    public ProcessingState processingState;
}
