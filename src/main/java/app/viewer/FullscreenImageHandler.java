package app.viewer;

/** Holds the pager of a full-screen image viewer. */
public final class FullscreenImageHandler {
    public Object viewPager;

    public FullscreenImageHandler(Object viewPager) {
        this.viewPager = viewPager;
    }
}
