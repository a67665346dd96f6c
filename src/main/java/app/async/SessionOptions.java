package app.async;

import app.camera.CameraOptions;
import app.camera2.CaptureCallback;
import java.util.ArrayList;

public class SessionOptions {

   public Object cameraId;

   public boolean enabled;

   public int mode;

   public ArrayList surfaces;

   public SessionOptions() {
   }

   public void addOption(CameraOptions cameraOptions) {
   }

   public Object build() {
      return null;
   }

   public void setCallback(CaptureCallback captureCallback) {
   }
}
