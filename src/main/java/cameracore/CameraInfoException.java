package cameracore;

import cameracompat.CameraAccessFailure;

public class CameraInfoException extends Exception {

   public CameraInfoException(CameraAccessFailure cameraAccessFailure) {
   }
}
