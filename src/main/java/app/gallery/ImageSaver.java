package app.gallery;

import android.graphics.Bitmap;
import com.elderex.toolbox.functions.magnifier.MagnifierActivity;

public class ImageSaver {

   public static boolean saveToGallery(MagnifierActivity magnifierActivity, Bitmap bitmap, String string) {
      return false;
   }
}
