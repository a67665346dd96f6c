package app.dispatch;
public class ImageProxyRef {
   public Object getHeight() {
      return null;
   }
   public Object getImageInfo() {
      return null;
   }
   public Object getWidth() {
      return null;
   }
}
