package app.errors;

import android.graphics.Bitmap;
import app.dispatch.CaptureRequest2;
import app.pool.ImageSink;

public interface ErrorChannel {

   void onCaptureFailed(CaptureRequest2 error);

   void onHealthCheck();

   void onImageAvailable(Bitmap bitmap, ImageSink pool);

   void onImageSaved();
}
