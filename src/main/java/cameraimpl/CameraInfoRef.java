package cameraimpl;

public class CameraInfoRef {

   public Object getCameraId() {
      return null;
   }
}
