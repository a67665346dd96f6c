package capture;

import java.util.HashSet;

/**
 * The set of callbacks a capture session's request options carry; create() gives an empty one.
 */
public class CaptureOptions {
    public final HashSet options = new HashSet();

    public static CaptureOptions create() {
        return new CaptureOptions();
    }
}
