package tbsconfig;

import android.content.Context;

public class TbsReporter {

   private static TbsReporter instance;

   public static TbsReporter getInstance() {
      if (instance == null) {
         instance = new TbsReporter();
      }
      return instance;
   }

   public void report(Context context, int value, Throwable throwable) {
   }
}
