package app.async;

import androidx.camera.core.ImageProxy;

public class ImageReaderProxy {

   public ImageProxy acquireLatestImage() {
      return null;
   }
}
