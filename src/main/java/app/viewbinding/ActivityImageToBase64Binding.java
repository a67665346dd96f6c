package app.viewbinding;

public final class ActivityImageToBase64Binding {
}
