package cameracore;

import cameracompat.CameraManagerWrapper;
import java.util.List;

public class CameraIdSelection {

   public static String select(CameraManagerWrapper cameraManagerWrapper, Object value, List list) {
      return null;
   }
}
