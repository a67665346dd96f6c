package app.dispatch;

import androidx.camera.core.CameraSelector;

public class CameraLens {

   public static final CameraSelector FRONT = CameraSelector.DEFAULT_FRONT_CAMERA;
}
