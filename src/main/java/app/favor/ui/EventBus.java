package app.favor.ui;

/**
 * The process-wide event bus the favorite screens post their changes to. No screen of the app
 * subscribes to it, so a posted event reaches no one; the broadcast sent beside it is what the
 * other screens listen to.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
    }
}
