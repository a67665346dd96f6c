package app.dispatch;

/** The outcome a ResultListener is handed when a capture finishes. */
public final class CaptureOutcome {
}
