package app.sessiontasks;

import app.camera2.CameraHandler;

public class SessionTaskRunnable implements Runnable {

   public SessionTaskRunnable(int value, CameraHandler cameraHandler, Object value2) {
   }

   public void run() {
      // What this task posts is not known from its callers.
   }
}
