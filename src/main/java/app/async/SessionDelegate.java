/*
 * Key-value config keyed by EventBus: lookups with or without a default, presence checks, stored
 * holders, key enumeration and listener registration.
 */
package app.async;

import app.camera.ActionDispatcher;

import java.util.Set;

public interface SessionDelegate {
    Set getAllKeys();

    Set getAllTargets(EventBus bus);

    Object getOrDefault(EventBus bus, Object defaultValue);

    Object getValue(EventBus bus);

    boolean hasKey(EventBus bus);

    Object setValue(EventBus bus, Holder holder);

    void addListener(ActionDispatcher action);

    Holder getConfig(EventBus bus);
}
