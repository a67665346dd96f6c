package app.camera2;

public class CameraState {

   public boolean active;

   public Object cameraControl;

   public Object cameraId;
}
