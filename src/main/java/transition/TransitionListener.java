package transition;

/**
 * Told of a transition's events.
 */
public interface TransitionListener {
    void onTransitionStart(Transition transition);

    void onTransitionEnd(Transition transition);

    void onTransitionCancel(Transition transition);

    void onTransitionPause();

    void onTransitionResume();
}
