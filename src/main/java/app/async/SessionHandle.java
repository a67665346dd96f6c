package app.async;

/**
 * The camera a preview stream is observed on; capture callbacks posted to it hear of its results.
 */
public interface SessionHandle extends Clock {
}
