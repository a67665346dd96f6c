package E;

/**
 * Shape under a shrunk name, from TaskRunnable (app.iplocation.listeners): a failed capture handed
 * to a capture callback (j.c); no members are used.
 */
public class k_2 {
}
