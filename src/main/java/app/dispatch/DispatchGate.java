package app.dispatch;

import app.async.FrameProxy;

/**
 * Passes frames on to an analysis, counting under lock the frames handed over and not yet done.
 */
public abstract class DispatchGate {
    public final Object lock = new Object();
    public int pending;

    public abstract void analyze(FrameProxy imageProxy);
}
