package app.common;

public class CaptureCallbacks {

   public Object callback;
}
