package app.binding;

public final class CarInfoBinding {
}
