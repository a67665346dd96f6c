package browse;

import android.content.Context;
import android.webkit.ValueCallback;
import androidx.activity.result.ActivityResultLauncher;

public class BrowseFragment {

   public ValueCallback filePathCallback;

   public ActivityResultLauncher permissionLauncher;

   public Context requireContext() {
      return null;
   }
}
