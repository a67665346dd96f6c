package cameracore;

public class CameraInitException extends Exception {

   public CameraInitException(CameraInfoException cameraInfoException) {
   }
}
