package widgets;

/**
 * Listener for the heartbeat view's animation, taken by HeartbeatView.setHeartBeatAnimListener.
 */
public interface HeartbeatAnimListener {
}
