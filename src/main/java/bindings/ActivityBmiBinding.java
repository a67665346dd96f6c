package bindings;

public final class ActivityBmiBinding {
}
