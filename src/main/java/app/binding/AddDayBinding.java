package app.binding;

public final class AddDayBinding {
}
