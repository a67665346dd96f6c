package app.insets;
public class InsetsHelper {
   public androidx.core.view.WindowInsetsCompat applyInsets(android.view.View arg0, androidx.core.view.WindowInsetsCompat arg1, app.layout.PaddingSnapshot arg2) {
      return null;
   }
}
