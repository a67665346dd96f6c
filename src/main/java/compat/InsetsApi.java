package compat;

import android.view.ViewGroup;

public class InsetsApi {

   public static void requestInsets(ViewGroup viewGroup) {
   }
}
