package app.insets;
public class InsetsHelper {
   public Object applyInsets(android.view.View arg0, androidx.core.view.WindowInsetsCompat arg1, app.layout.PaddingSnapshot arg2) {
      return null;
   }
}
