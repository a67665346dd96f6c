package cameraimpl;
public class CameraCoordinator {
   public CameraCoordinator(cameraavailability.CameraStates arg0) {
   }
}
