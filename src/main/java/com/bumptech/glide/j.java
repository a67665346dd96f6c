package com.bumptech.glide;

/**
 * Bridge under a shrunk name in Glide's package for the step in which a RequestManager adds
 * itself to its lifecycle (TaskDispatcher kind 28): d stands for the manager's lifecycle
 * (package-private, reachable from this package) and d.b(manager) adds the manager to it.
 */
public final class j {
    public final RequestManager manager;
    public final Lifecycle d;

    public j(RequestManager manager) {
        this.manager = manager;
        this.d = new Lifecycle(manager.lifecycle);
    }

    /** The manager's lifecycle. */
    public static final class Lifecycle {
        private final com.bumptech.glide.manager.Lifecycle lifecycle;

        Lifecycle(com.bumptech.glide.manager.Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        /** Adds the manager to this lifecycle. */
        public void b(j manager) {
            lifecycle.addListener(manager.manager);
        }
    }
}
