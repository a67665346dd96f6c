package app.binding;

public final class ActivityBinding {
}
