package app.async;
public interface ImageSource {
   app.dispatch.ImageProxyRef acquireLatestImage();
   app.dispatch.ImageProxyRef acquireNextImage();
   void close();
   int getFormat();
   int getHeight();
   int getLength();
   android.view.Surface getSurface();
   int getWidth();
   void onGlobalEvent(app.async.MediaItem listener, java.util.concurrent.Executor executor);
   void onStop();
}
