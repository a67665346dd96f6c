package cameracompat;
public class CameraAccessFailure extends Exception {
   public CameraAccessFailure(android.hardware.camera2.CameraAccessException arg0) {
   }
}
