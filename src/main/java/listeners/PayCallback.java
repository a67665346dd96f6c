package listeners;

/**
 * Listener of the recharge page's scroll view; the view reaches the page through it.
 */
public interface PayCallback {
}
