package app.dispatch;

import android.util.Size;

import androidx.camera.core.ForwardingImageProxy;

import app.imaging.ProcessingInput;

/**
 * An image with the size and capture info it is handed on with.
 */
public class CaptureBundle extends ForwardingImageProxy implements ImageProxyRef {

   public final Size size;

   public final ProcessingInput info;

   public CaptureBundle(ImageProxyRef image, Size size, ProcessingInput info) {
      super(image);
      this.size = size;
      this.info = info;
   }

   @Override
   public int getWidth() {
      return this.size.getWidth();
   }

   @Override
   public int getHeight() {
      return this.size.getHeight();
   }
}
