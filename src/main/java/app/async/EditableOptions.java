package app.async;

/** Options a builder edits before it builds its use case. */
public interface EditableOptions {
}
