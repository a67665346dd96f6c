package cameracore;
public class CameraIdSelection {
   public static String select(cameracompat.CameraManagerWrapper arg0, Object arg1, java.util.List arg2) {
      return null;
   }
}
