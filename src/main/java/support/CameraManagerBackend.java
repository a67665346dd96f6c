package support;

public class CameraManagerBackend {

   public Object cameraManager;
}
