package app.async;

import app.session.SessionController;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An observer's entry in a camera state observable: while active is set, each new state is
 * handed on to controller.
 */
public class SessionState {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public SessionController controller;
}
