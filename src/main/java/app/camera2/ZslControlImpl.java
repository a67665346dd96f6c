package app.camera2;

public class ZslControlImpl {

   /** Keeps the latest image of the zero-shutter-lag ring. */
   public interface ImageSink {
      void setImage(androidx.camera.core.ImageProxy image);
   }

   public ImageSink impl;
}
