package app.camera2;

public class CaptureCallback {

   public CaptureCallback(Object value, int value2) {
   }
}
