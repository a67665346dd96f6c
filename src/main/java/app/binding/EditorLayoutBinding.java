/*
 * Holds the views of one screen as public final fields, so callers reach them without repeated
 * lookups. Three constructors take three different mixes of widget types, and each stores its
 * arguments into the eighteen fields by name. Most fields are typed View, so one field can hold a
 * different widget class depending on which constructor built the object. Code that reads a field
 * must cast it to the class that constructor supplied, or it gets a ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class EditorLayoutBinding {
   /**
    * Receives an ImageButton, a ProgressBar or a LinearLayout depending on the constructor, which
    * is why it is typed View.
    */
   public final View copyButton;
   public final View divider;
   public final ImageButton backButton;
   public final View hexDivider;
   public final TextView titleLabel;
   public final TextView hsvLabel;
   public final View pasteButton;
   /**
    * Typed TextView because every constructor passes a TextView or a subclass here; only the first
    * constructor passes an EditText.
    */
   public final TextView hexInput;
   /**
    * Holds an EditText from the first constructor but a TextView or LinearLayout from the others,
    * so an EditText cast works only for the first.
    */
   public final View hsvInput;
   public final View rgbDivider;
   public final View inputTop;
   public final View rootLayout;
   public final TextView rgbLabel;
   public final View hsvDivider;
   public final TextView cmykLabel;
   public final View rgbInput;
   public final ImageButton clearButton;
   public final View toolbar;

   /**
    * The only constructor that gives hexInput, hsvInput, inputTop and rgbInput EditText arguments,
    * which ColorConverterClickListener relies on when it casts them to EditText to copy their
    * text.
    */
   public EditorLayoutBinding(ConstraintLayout layout, EditText inputTop, View divider, TextView titleLabel, ImageButton backButton, ImageButton clearButton, ImageButton copyButton, ImageButton pasteButton, EditText hexInput, View hexDivider, TextView rgbLabel, EditText rgbInput, View rgbDivider, TextView hsvLabel, EditText hsvInput, View hsvDivider, TextView cmykLabel, ConstraintLayout rootLayout, MaterialToolbar toolbar) {
      this.inputTop = inputTop;
      this.divider = divider;
      this.titleLabel = titleLabel;
      this.backButton = backButton;
      this.clearButton = clearButton;
      this.copyButton = copyButton;
      this.pasteButton = pasteButton;
      this.hexInput = hexInput;
      this.hexDivider = hexDivider;
      this.rgbLabel = rgbLabel;
      this.rgbInput = rgbInput;
      this.rgbDivider = rgbDivider;
      this.hsvLabel = hsvLabel;
      this.hsvInput = hsvInput;
      this.hsvDivider = hsvDivider;
      this.cmykLabel = cmykLabel;
      this.rootLayout = rootLayout;
      this.toolbar = toolbar;
   }

   /**
    * Here inputTop gets a MaterialButton, divider a NestedScrollView, copyButton a ProgressBar and
    * pasteButton a Toolbar, so inputTop can never be read as an EditText.
    */
   public EditorLayoutBinding(CoordinatorLayout layout, ImageButton backButton, ImageButton clearButton, MaterialButton inputTop, NestedScrollView divider, ProgressBar copyButton, Toolbar pasteButton, TextView titleLabel, TextView rgbLabel, TextView hsvLabel, TextView cmykLabel, TextView hexInput, TextView hexDivider, TextView rgbInput, TextView rgbDivider, TextView hsvInput, TextView hsvDivider, TextView rootLayout, TextView toolbar) {
      this.backButton = backButton;
      this.clearButton = clearButton;
      this.inputTop = inputTop;
      this.divider = divider;
      this.copyButton = copyButton;
      this.pasteButton = pasteButton;
      this.titleLabel = titleLabel;
      this.rgbLabel = rgbLabel;
      this.hsvLabel = hsvLabel;
      this.cmykLabel = cmykLabel;
      this.hexInput = hexInput;
      this.hexDivider = hexDivider;
      this.rgbInput = rgbInput;
      this.rgbDivider = rgbDivider;
      this.hsvInput = hsvInput;
      this.hsvDivider = hsvDivider;
      this.rootLayout = rootLayout;
      this.toolbar = toolbar;
   }

   /**
    * Has no separate layout argument: the CoordinatorLayout is stored in inputTop, seven fields
    * get LinearLayouts and hsvDivider gets a TextInputEditText.
    */
   public EditorLayoutBinding(CoordinatorLayout inputTop, LinearLayout divider, TextView titleLabel, LinearLayout copyButton, TextView rgbLabel, ImageButton backButton, ImageButton clearButton, LinearLayout pasteButton, TextView hsvLabel, LinearLayout rgbInput, TextView cmykLabel, LinearLayout rgbDivider, TextView hexInput, LinearLayout hsvInput, TextInputEditText hsvDivider, LinearLayout rootLayout, TextView hexDivider, MaterialToolbar toolbar) {
      this.inputTop = inputTop;
      this.divider = divider;
      this.titleLabel = titleLabel;
      this.copyButton = copyButton;
      this.rgbLabel = rgbLabel;
      this.backButton = backButton;
      this.clearButton = clearButton;
      this.pasteButton = pasteButton;
      this.hsvLabel = hsvLabel;
      this.rgbInput = rgbInput;
      this.cmykLabel = cmykLabel;
      this.rgbDivider = rgbDivider;
      this.hexInput = hexInput;
      this.hsvInput = hsvInput;
      this.hsvDivider = hsvDivider;
      this.rootLayout = rootLayout;
      this.hexDivider = hexDivider;
      this.toolbar = toolbar;
   }
}
