package app.dispatch;

public interface ResultListener {
    void onCancel();

    void onResult(CaptureOutcome outcome);
}
