package cameracompat;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import support.CameraManagerBackend;

public class CameraManagerWrapper {

   public CameraManagerBackend backend;

   public static CameraManagerWrapper from(Context context, Object value) {
      return null;
   }

   public CameraCharacteristics getCharacteristics(String cameraId) throws CameraAccessFailure {
      return null;
   }
}
