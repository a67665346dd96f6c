package filter;

import app.imagefilter.ImageFilterMenuListener;

/**
 * The filter screen's side of a preview, from DispatchRunnable (futures): listener reaches the
 * screen's activity.
 */
public class FilterHolder {
    public ImageFilterMenuListener listener;
}
