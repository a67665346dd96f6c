package u3;

/**
 * The player's analytics collector: D gives the event time of the current period, E sends an
 * event with its flag to the listeners.
 */
public interface b_2 {

    c_2 D();

    void E(c_2 eventTime, int eventFlag, Object event);
}
