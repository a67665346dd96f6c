package app.input;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public class KeyEventHelper {

   // Hands the content to the view; returns what the view did not consume, or null.
   public static ContentInfoCompat receive(AppCompatEditText view, ContentInfoCompat content) {
      return ViewCompat.performReceiveContent(view, content);
   }
}
