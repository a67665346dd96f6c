package app.dispatch;

public interface ResultListener {
    void onCancel();

    // A capture request failed; the processor hands its error here.
    void onCaptureFailed(CaptureRequest2 error);
}
