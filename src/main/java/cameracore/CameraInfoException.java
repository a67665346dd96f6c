package cameracore;
public class CameraInfoException extends Exception {
   public CameraInfoException(cameracompat.CameraAccessFailure arg0) {
   }
}
