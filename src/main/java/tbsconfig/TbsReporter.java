package tbsconfig;

import android.content.Context;

public class TbsReporter {

   public static TbsReporter getInstance() {
      return null;
   }

   public void report(Context context, int value, Throwable throwable) {
   }
}
