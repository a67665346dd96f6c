package app.async;

public class CaptureRequestBuilder {

   public static CaptureRequestBuilder create() {
      return null;
   }

   public void set(Object value, Object value2) {
   }
}
