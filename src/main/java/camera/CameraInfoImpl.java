package camera;
public class CameraInfoImpl {
   public CameraInfoImpl(String arg0, cameracompat.CameraManagerWrapper arg1) {
   }
}
