package app.input;

import androidx.appcompat.widget.AppCompatEditText;

public class KeyEventHelper {

   public static int receive(AppCompatEditText appCompatEditText, Object value) {
      return 0;
   }
}
