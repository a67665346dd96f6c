package events;

/**
 * A handler of events; the hubs that implement it take their events through their other roles.
 */
public interface EventHandler {
}
