package cameraavailability;
public class CameraStates {
   public Object listeners;
   public CameraStates(cameracompat.CameraManagerWrapper arg0) {
   }
}
