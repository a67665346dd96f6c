package app.capture;

import app.dispatch.ResultListener;

import java.util.concurrent.Executor;

/**
 * Where the outcome of a capture goes: the listener told of it and the executor it is told on.
 */
public class CaptureProcessor implements capture.CaptureListener {
    public Executor executor;

    public ResultListener listener;
}
