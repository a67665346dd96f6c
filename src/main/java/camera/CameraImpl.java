package camera;

import android.os.Handler;
import cameraavailability.CameraStates;
import cameracompat.CameraManagerWrapper;
import cameraimpl.CameraCoordinator;
import java.util.concurrent.Executor;

public class CameraImpl {

   public CameraImpl(CameraManagerWrapper cameraManagerWrapper, String string, CameraInfoImpl cameraInfoImpl, CameraStates cameraStates, CameraCoordinator cameraCoordinator, Executor executor, Handler handler, DisplayInfo displayInfo) {
   }
}
