package app.camera2;

public class CameraState {

   public boolean active;

   /** Sends capture requests to the camera. */
   public interface Control {
      void submitCaptureRequests(java.util.List requests);
   }

   public Control cameraControl;

   public Object cameraId;
}
