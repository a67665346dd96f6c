package databinding;

public final class ActivityImageToBase64Binding {
}
