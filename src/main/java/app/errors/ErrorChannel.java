package app.errors;
public interface ErrorChannel {
   void onCaptureFailed(app.dispatch.CaptureRequest2 error);
   void onHealthCheck();
   void onImageAvailable(android.graphics.Bitmap bitmap, app.pool.ImageSink pool);
   void onImageSaved();
}
