package validation;

import android.content.Context;

public class TbsValidator {

   public static void check(Context context) {
   }
}
