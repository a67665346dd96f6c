package app.async;

public class CaptureRequestHelper {

   public static Object build(CaptureRequestBuilder captureRequestBuilder) {
      return null;
   }
}
