package transition;

/**
 * One kind of transition event: tells a listener of it.
 */
public interface TransitionEvent {
    void notifyListener(TransitionListener listener, Transition transition);
}
