package app.camera2;

public class CameraController {

   /** The camera this controller drives. */
   public static class Camera {
      public CameraState state;
   }

   /** Auto-exposure state of the capture in progress. */
   public static class AeState {
      public boolean precaptureTriggered;
   }

   public AeState aeState;

   public Camera camera;
}
