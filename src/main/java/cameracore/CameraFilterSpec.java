package cameracore;
public class CameraFilterSpec {
   public java.util.List filter(java.util.ArrayList arg0) {
      return null;
   }
   public Integer getLensFacing() {
      return null;
   }
}
