package cameracompat;
public class CameraManagerWrapper {
   public support.CameraManagerBackend backend;
   public static cameracompat.CameraManagerWrapper from(android.content.Context arg0, Object arg1) {
      return null;
   }
   public android.hardware.camera2.CameraCharacteristics getCharacteristics(String arg0) {
      return null;
   }
}
