package cameracompat;

import android.hardware.camera2.CameraAccessException;

public class CameraAccessFailure extends Exception {

   public CameraAccessFailure(CameraAccessException cameraAccessException) {
   }
}
