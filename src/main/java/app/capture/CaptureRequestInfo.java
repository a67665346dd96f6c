package app.capture;

public class CaptureRequestInfo {

   public Object errorListener;
}
