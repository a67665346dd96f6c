package events;

/**
 * A handler of events; the hubs that implement it take their events through their other roles.
 */
public interface EventHandler {
    // Hubs that take no events through this role leave it out.
    default void handle(Callback callback) {
    }
}
