package app.sessiontasks;

import app.camera2.CameraHandler;

public class SessionTaskRunnable {

   public SessionTaskRunnable(int value, CameraHandler cameraHandler, Object value2) {
   }
}
