package app.gallery;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import com.elderex.toolbox.functions.magnifier.MagnifierActivity;

public class ImageSaver {

   public static boolean saveToGallery(MagnifierActivity activity, Bitmap bitmap, String fileName) {
      return MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, fileName, null) != null;
   }
}
