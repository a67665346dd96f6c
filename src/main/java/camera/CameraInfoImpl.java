package camera;

import cameracompat.CameraAccessFailure;
import cameracompat.CameraManagerWrapper;

public class CameraInfoImpl {

   public CameraInfoImpl(String string, CameraManagerWrapper cameraManagerWrapper) throws CameraAccessFailure {
   }
}
