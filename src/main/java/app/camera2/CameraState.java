package app.camera2;

public class CameraState {

   public Object active;

   public Object cameraControl;

   public Object cameraId;
}
