package app.camera2;

public class CameraHandler {

   public Object executor;
}
