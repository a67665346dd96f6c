package app.camera2;

public class CameraController {

   public Object aeState;

   public Object camera;
}
