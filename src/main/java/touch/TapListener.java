package touch;

/** Takes the single taps SphereTouchListener passes on (app.dispatch9.PlayerViewListener, the player view's listener). */
public interface TapListener {
}
