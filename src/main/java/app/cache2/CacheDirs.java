package app.cache2;

import android.content.Context;
import java.io.File;

public class CacheDirs {

   public static File getCacheDir(Context context) {
      return null;
   }

   public static void init() {
   }
}
