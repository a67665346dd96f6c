package app.binding;

public final class ActivityFunctionDaysBinding {
}
