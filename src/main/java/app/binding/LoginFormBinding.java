/*
 * Keeps a login-style form's two buttons, text input, message text and toolbar in final fields.
 * The constructor fills them once, so screen code can wire listeners and read input without
 * repeated lookups.
 */
package app.binding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class LoginFormBinding {
   public final MaterialButton primaryButton;

   public final MaterialButton secondaryButton;

   public final TextInputEditText inputField;

   public final TextView messageView;

   public final MaterialToolbar toolbar;

   /**
    * Both buttons share one type, so the compiler cannot catch primaryButton and secondaryButton
    * passed in swapped order. Callers must follow the parameter order exactly.
    */
   public LoginFormBinding(CoordinatorLayout rootView, MaterialButton primaryButton,
       MaterialButton secondaryButton, TextInputEditText inputField, TextView messageView,
       MaterialToolbar toolbar) {
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.inputField = inputField;
      this.messageView = messageView;
      this.toolbar = toolbar;
   }
}
