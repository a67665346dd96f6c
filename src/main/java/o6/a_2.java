package o6;

/**
 * Shape under a shrunk name, from TaskRunnable (app.iplocation.listeners): the repeating capture
 * session a camera keeps for metering; no members are used.
 */
public class a_2 {
}
