package bindings;

public final class ActivityListSimpleBinding {
}
