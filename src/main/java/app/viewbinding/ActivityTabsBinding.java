package app.viewbinding;

public final class ActivityTabsBinding {
}
