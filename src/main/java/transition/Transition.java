package transition;

/**
 * A transition whose listeners are told when it starts, ends, is cancelled, paused or resumed.
 */
public class Transition {
}
