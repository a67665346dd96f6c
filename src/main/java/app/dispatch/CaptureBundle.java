package app.dispatch;
public class CaptureBundle {
}
