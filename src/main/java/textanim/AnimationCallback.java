package textanim;

/** Listener of an animated text view's text animation. */
public interface AnimationCallback {
}
