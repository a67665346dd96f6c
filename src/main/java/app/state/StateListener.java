package app.state;

/**
 * Follows the active, visible and paused state of what it is attached to.
 */
public interface StateListener {

    void setActive(boolean active);

    void setVisible(boolean visible);

    boolean isPaused();

    boolean isEnabled();
}
