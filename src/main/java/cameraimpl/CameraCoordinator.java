package cameraimpl;

import cameraavailability.CameraStates;

public class CameraCoordinator {

   public CameraCoordinator(CameraStates cameraStates) {
   }
}
