package app.util;
public final class ActivityBrowserBinding {
}
