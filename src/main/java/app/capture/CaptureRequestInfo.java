package app.capture;

public class CaptureRequestInfo {

   public androidx.core.util.Consumer<app.dispatch.CaptureRequest2> errorListener;
}
