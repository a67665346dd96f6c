package app.insets;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;
import app.layout.PaddingSnapshot;

public class InsetsHelper {

   public WindowInsetsCompat applyInsets(View view, WindowInsetsCompat windowInsetsCompat, PaddingSnapshot paddingSnapshot) {
      return null;
   }
}
