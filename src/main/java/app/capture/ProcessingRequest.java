package app.capture;

/**
 * A captured image handed to processing, with the request it belongs to.
 */
public class ProcessingRequest {
    public CaptureContext context;
}
