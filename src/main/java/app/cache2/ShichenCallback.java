package app.cache2;

import com.elderex.toolbox.functions.calendar.ShichenActivity;

/**
 * Holds the double-hours screen for a failed request reported through UiTask 27.
 */
public final class ShichenCallback {
    public final ShichenActivity owner;

    public ShichenCallback(ShichenActivity owner) {
        this.owner = owner;
    }
}
