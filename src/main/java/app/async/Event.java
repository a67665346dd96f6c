package app.async;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

import session.SessionSurfaceOwner;

/**
 * Builds the configuration of a capture session for an owner at a resolution: options its
 * session options, streams its outputs (CaptureStream), callbacks its state callbacks.
 */
public class Event {
    public final SessionOptions options = new SessionOptions();
    public final List streams = new ArrayList();
    public final List callbacks = new ArrayList();
    public SessionSurfaceOwner owner;
    public Size resolution;

    public static Event create(SessionSurfaceOwner owner, Size resolution) {
        Event event = new Event();
        event.owner = owner;
        event.resolution = resolution;
        event.options.surfaces = new ArrayList();
        return event;
    }

    public CaptureSessionConfig build() {
        CaptureSessionConfig config = new CaptureSessionConfig();
        config.surfaces.addAll(options.surfaces);
        config.streamKeys.addAll(streams);
        config.stateCallbacks.addAll(callbacks);
        return config;
    }
}
