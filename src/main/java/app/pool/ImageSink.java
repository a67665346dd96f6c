package app.pool;

import android.graphics.Bitmap;

public class ImageSink {

   public void put(Bitmap bitmap) {
   }
}
