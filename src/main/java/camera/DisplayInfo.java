package camera;

import android.content.Context;

public class DisplayInfo {

   public static Object from(Context context) {
      return null;
   }
}
