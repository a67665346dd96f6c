package app.playback;

import app.events.ActionDispatcher;

/**
 * A link in a chain of holders: the owner above it, that owner's host, and the host's event
 * dispatcher (read as owner.host.dispatcher).
 */
public final class ActivityHolder {
    public ActivityHolder owner;
    public ActivityHolder host;
    public ActionDispatcher dispatcher;
}
