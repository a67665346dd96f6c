package capture;

import androidx.core.util.Consumer;

/**
 * Where captured images and started capture contexts are handed on.
 */
public class Listeners {
    public Consumer imageConsumer;

    public Consumer requestConsumer;
}
