package app.server;

/**
 * Handed to the task that opens the server's listening socket (DispatchTask kind 1), which
 * needs nothing from it.
 */
public final class RouteTable {
}
