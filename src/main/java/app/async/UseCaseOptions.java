package app.async;

/** The finished, read-only options of a use case. */
public interface UseCaseOptions {
}
