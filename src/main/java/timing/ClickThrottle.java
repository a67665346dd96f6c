package timing;

import model.DownloadFragment;

/**
 * The image loader's model cache store (500 entries by default) under the name CallbackAdapter
 * gives it; HttpUrlLoader reads it as a DownloadFragment.
 */
public final class ClickThrottle extends DownloadFragment {
    public ClickThrottle(long maxSize) {
        super(maxSize);
    }
}
