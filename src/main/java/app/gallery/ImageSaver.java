package app.gallery;
public class ImageSaver {
   public static boolean saveToGallery(com.elderex.toolbox.functions.magnifier.MagnifierActivity arg0, android.graphics.Bitmap arg1, String arg2) {
      return false;
   }
}
