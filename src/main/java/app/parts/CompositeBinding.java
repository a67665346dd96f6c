package app.parts;

public final class CompositeBinding {
}
