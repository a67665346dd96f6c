package app.camera;

public class CameraOptions {

   public CameraOptions(Object value, int value2) {
   }

   public static Object toKey(Object value) {
      return null;
   }
}
