package cameracore;
public class CameraInitException extends Exception {
   public CameraInitException(cameracore.CameraInfoException arg0) {
   }
}
