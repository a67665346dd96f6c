package app.pool;
public class ImageSink {
   public void put(android.graphics.Bitmap arg0) {
   }
}
