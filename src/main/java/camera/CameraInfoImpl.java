package camera;

import cameracompat.CameraAccessFailure;
import cameracompat.CameraManagerWrapper;

public class CameraInfoImpl {

   public final String cameraId;

   public CameraInfoImpl(String string, CameraManagerWrapper cameraManagerWrapper) throws CameraAccessFailure {
      this.cameraId = string;
   }
}
