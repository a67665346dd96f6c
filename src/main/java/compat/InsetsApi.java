package compat;
public class InsetsApi {
   public static void requestInsets(android.view.ViewGroup arg0) {
   }
}
