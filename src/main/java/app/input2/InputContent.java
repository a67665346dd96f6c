package app.input2;

import android.content.ClipDescription;
import android.net.Uri;

public class InputContent {

   public Uri getContentUri() {
      return null;
   }

   public ClipDescription getDescription() {
      return null;
   }

   public Uri getLinkUri() {
      return null;
   }

   public Object getParcelable() {
      return null;
   }

   public Object requestPermission() {
      return null;
   }
}
