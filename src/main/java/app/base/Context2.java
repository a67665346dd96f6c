package app.base;

import android.content.ContentResolver;

public class Context2 {

   public ContentResolver getContentResolver() {
      return null;
   }
}
