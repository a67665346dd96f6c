package app.async;

import android.view.Surface;
import app.dispatch.ImageProxyRef;
import java.util.concurrent.Executor;

public interface ImageSource {

   ImageProxyRef acquireLatestImage();

   ImageProxyRef acquireNextImage();

   void close();

   int getFormat();

   int getHeight();

   int getLength();

   Surface getSurface();

   int getWidth();

   void onGlobalEvent(StateListener listener, Executor executor);

   void onStop();
}
