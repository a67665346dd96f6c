package camera;

import cameracompat.CameraManagerWrapper;

public class CameraInfoImpl {

   public CameraInfoImpl(String string, CameraManagerWrapper cameraManagerWrapper) {
   }
}
