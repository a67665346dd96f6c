package databinding;

public final class ActivitySafeBoxBinding {
}
