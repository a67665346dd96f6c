/*
 * Holds a profile-style form: a back button, LinearLayout rows paired with TextView labels, one
 * text input, a toolbar and a seventh row with its label. Two constructors fill the same seventeen
 * final fields from differently ordered arguments. They also pass different widget types for row7
 * and label6, whose declared types are broad enough to take both.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ProfileFormBinding {
   public final CoordinatorLayout rootView;

   public final ImageButton backButton;

   /**
    * Typed View because the first constructor stores a LinearLayout here and the second an
    * ImageButton. Code reading it must know which constructor built the object before casting.
    */
   public final View row7;

   /**
    * Holds a plain TextView from the first constructor and a MaterialButton, which is a TextView
    * subclass, from the second.
    */
   public final TextView label6;

   public final LinearLayout row1;

   public final TextView label1;

   public final LinearLayout row2;

   public final TextView label2;

   public final LinearLayout row3;

   public final TextView label3;

   public final LinearLayout row4;

   public final TextView label4;

   public final LinearLayout row5;

   /**
    * The only editable field of the form; both constructors take it as a TextInputEditText.
    */
   public final TextInputEditText input;

   public final MaterialToolbar toolbar;

   public final LinearLayout row6;

   public final TextView label5;

   /**
    * Arguments are positional, and the LinearLayout and TextView parameters alternate. Swapping
    * two of the same type therefore compiles and silently binds the wrong view to a field.
    */
   public ProfileFormBinding(CoordinatorLayout rootView, ImageButton backButton,
       LinearLayout row1, TextInputEditText input, LinearLayout row2, TextView label1,
       LinearLayout row3, TextView label2, LinearLayout row4, TextView label3,
       MaterialToolbar toolbar, LinearLayout row5, TextView label4, LinearLayout row6,
       TextView label5, LinearLayout row7, TextView label6) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.row1 = row1;
      this.input = input;
      this.row2 = row2;
      this.label1 = label1;
      this.row3 = row3;
      this.label2 = label2;
      this.row4 = row4;
      this.label3 = label3;
      this.toolbar = toolbar;
      this.row5 = row5;
      this.label4 = label4;
      this.row6 = row6;
      this.label5 = label5;
      this.row7 = row7;
      this.label6 = label6;
   }

   /**
    * The third parameter, an ImageButton rather than a LinearLayout, is what lets the compiler
    * tell this overload from the first one.
    */
   public ProfileFormBinding(CoordinatorLayout rootView, ImageButton backButton,
       ImageButton row7, MaterialButton label6, LinearLayout row1, TextView label1,
       LinearLayout row2, TextView label2, LinearLayout row3, TextView label3, LinearLayout row4,
       TextView label4, LinearLayout row5, TextInputEditText input, MaterialToolbar toolbar,
       LinearLayout row6, TextView label5) {
      this.rootView = rootView;
      this.backButton = backButton;
      this.row7 = row7;
      this.label6 = label6;
      this.row1 = row1;
      this.label1 = label1;
      this.row2 = row2;
      this.label2 = label2;
      this.row3 = row3;
      this.label3 = label3;
      this.row4 = row4;
      this.label4 = label4;
      this.row5 = row5;
      this.input = input;
      this.toolbar = toolbar;
      this.row6 = row6;
      this.label5 = label5;
   }
}
