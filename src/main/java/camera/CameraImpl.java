package camera;
public class CameraImpl {
   public CameraImpl(cameracompat.CameraManagerWrapper arg0, String arg1, camera.CameraInfoImpl arg2, cameraavailability.CameraStates arg3, cameraimpl.CameraCoordinator arg4, java.util.concurrent.Executor arg5, android.os.Handler arg6, camera.DisplayInfo arg7) {
   }
}
