package cameraavailability;

import cameracompat.CameraManagerWrapper;

public class CameraStates {

   public Object listeners;

   public CameraStates(CameraManagerWrapper cameraManagerWrapper) {
   }
}
