package app.capture;

/**
 * State of one capture request: whether its outcome was delivered, the request it stands for and
 * the processor its outcome goes to; finish marks it delivered.
 */
public abstract class ProcessingState {
    public boolean finished;

    public CaptureContext request;

    public CaptureProcessor processor;

    public abstract void finish();
}
