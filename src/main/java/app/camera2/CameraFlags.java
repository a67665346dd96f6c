package app.camera2;

import java.util.Set;

public class CameraFlags {

   public static Set defaults;
}
