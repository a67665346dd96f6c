package browse;
public class BrowseFragment {
   public android.webkit.ValueCallback filePathCallback;
   public androidx.activity.result.ActivityResultLauncher permissionLauncher;
   public android.content.Context requireContext() {
      return null;
   }
}
