package camera;

import android.content.Context;

public class DisplayInfo {

   public static DisplayInfo from(Context context) {
      return null;
   }
}
