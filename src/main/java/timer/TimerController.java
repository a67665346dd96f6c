package timer;

/**
 * A timer display: setState sets the timer's int-coded state, refresh redraws it for that state.
 */
public interface TimerController {

    void setState(int state);

    void refresh();
}
