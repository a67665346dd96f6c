package app.capture;

import java.util.ArrayList;

/**
 * The capture requests not yet complete.
 */
public class RetryQueue {
    public final ArrayList pending = new ArrayList();
}
