package holders;

import hosts.Host;

/**
 * Binds a target to a host.
 */
public interface Binder {
    void bind(Host host, BindTarget bindTarget);
}
