package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of several settings-style layouts. Except rowLightness and rowSaturation, which
 * every constructor fills with TextViews, a field's widget type depends on which constructor built
 * the instance, so check it before casting.
 */
public final class SettingsLayoutBinding {
   public final View swatchImage;
   public final View rowPreview;
   public final View rowHex;
   public final View rowHsl;
   public final View rowHue;
   public final View valueText;
   public final View rowCmyk;
   public final View titleText;
   public final View rowCopy;
   public final View previewImage;
   public final View rowAlpha;
   public final View rowRgb;
   public final TextView rowLightness;
   public final TextView rowSaturation;

   /**
    * All rows here are LinearLayouts, and rowAlpha and rowRgb are ImageViews.
    */
   public SettingsLayoutBinding(LinearLayout layout, LinearLayout swatchImage, LinearLayout rowPreview, LinearLayout rowHex, LinearLayout rowHsl, LinearLayout rowHue, LinearLayout valueText, LinearLayout rowCmyk, LinearLayout titleText, LinearLayout rowCopy, LinearLayout previewImage, ImageView rowAlpha, ImageView rowRgb, TextView rowLightness, TextView rowSaturation) {
      this.swatchImage = swatchImage;
      this.rowPreview = rowPreview;
      this.rowHex = rowHex;
      this.rowHsl = rowHsl;
      this.rowHue = rowHue;
      this.valueText = valueText;
      this.rowCmyk = rowCmyk;
      this.titleText = titleText;
      this.rowCopy = rowCopy;
      this.previewImage = previewImage;
      this.rowAlpha = rowAlpha;
      this.rowRgb = rowRgb;
      this.rowLightness = rowLightness;
      this.rowSaturation = rowSaturation;
   }

   /**
    * Here rowHex is a Toolbar, rowHsl and rowHue are MaterialButtons, and valueText is a CardView.
    */
   public SettingsLayoutBinding(ConstraintLayout layout, ImageView rowAlpha, MaterialButton rowHsl, MaterialButton rowHue, TextView rowLightness, CardView valueText, ImageView rowCmyk, ImageView titleText, LinearLayout swatchImage, LinearLayout rowPreview, TextView rowSaturation, TextView previewImage, TextView rowRgb, Toolbar rowHex, TextView rowCopy) {
      this.rowAlpha = rowAlpha;
      this.rowHsl = rowHsl;
      this.rowHue = rowHue;
      this.rowLightness = rowLightness;
      this.valueText = valueText;
      this.rowCmyk = rowCmyk;
      this.titleText = titleText;
      this.swatchImage = swatchImage;
      this.rowPreview = rowPreview;
      this.rowSaturation = rowSaturation;
      this.previewImage = previewImage;
      this.rowRgb = rowRgb;
      this.rowHex = rowHex;
      this.rowCopy = rowCopy;
   }

   /**
    * Here most rows are MaterialSwitches, rowCmyk and rowRgb are SeekBars, and previewImage is a
    * Toolbar.
    */
   public SettingsLayoutBinding(CoordinatorLayout layout, MaterialSwitch rowHsl, MaterialSwitch rowHue, MaterialSwitch valueText, SeekBar rowCmyk, TextView rowLightness, MaterialSwitch titleText, MaterialSwitch rowAlpha, MaterialSwitch swatchImage, MaterialSwitch rowPreview, MaterialSwitch rowHex, MaterialSwitch rowCopy, Toolbar previewImage, SeekBar rowRgb, TextView rowSaturation) {
      this.rowHsl = rowHsl;
      this.rowHue = rowHue;
      this.valueText = valueText;
      this.rowCmyk = rowCmyk;
      this.rowLightness = rowLightness;
      this.titleText = titleText;
      this.rowAlpha = rowAlpha;
      this.swatchImage = swatchImage;
      this.rowPreview = rowPreview;
      this.rowHex = rowHex;
      this.rowCopy = rowCopy;
      this.previewImage = previewImage;
      this.rowRgb = rowRgb;
      this.rowSaturation = rowSaturation;
   }

   /**
    * There is no separate root argument, so rowHsl holds the CoordinatorLayout itself. This
    * overload and the next take the same number of arguments, and only the order of parameter
    * types tells them apart. Reordering parameters can make the two signatures clash.
    */
   public SettingsLayoutBinding(CoordinatorLayout rowHsl, TextView rowLightness, TextView rowSaturation, ImageButton rowHue, ImageButton valueText, LinearLayout swatchImage, TextView previewImage, TextView rowRgb, TextView rowCmyk, TextView titleText, LinearLayout rowPreview, TextInputEditText rowAlpha, TextView rowHex, MaterialToolbar rowCopy) {
      this.rowHsl = rowHsl;
      this.rowLightness = rowLightness;
      this.rowSaturation = rowSaturation;
      this.rowHue = rowHue;
      this.valueText = valueText;
      this.swatchImage = swatchImage;
      this.previewImage = previewImage;
      this.rowRgb = rowRgb;
      this.rowCmyk = rowCmyk;
      this.titleText = titleText;
      this.rowPreview = rowPreview;
      this.rowAlpha = rowAlpha;
      this.rowHex = rowHex;
      this.rowCopy = rowCopy;
   }

   /**
    * As above, rowHsl holds the CoordinatorLayout root. Only the order of parameter types
    * separates this overload from the previous one.
    */
   public SettingsLayoutBinding(CoordinatorLayout rowHsl, ImageButton rowHue, ImageButton valueText, LinearLayout swatchImage, TextView rowLightness, LinearLayout rowPreview, TextView rowSaturation, LinearLayout rowHex, TextView previewImage, LinearLayout rowCmyk, TextView rowRgb, LinearLayout titleText, TextInputEditText rowAlpha, MaterialToolbar rowCopy) {
      this.rowHsl = rowHsl;
      this.rowHue = rowHue;
      this.valueText = valueText;
      this.swatchImage = swatchImage;
      this.rowLightness = rowLightness;
      this.rowPreview = rowPreview;
      this.rowSaturation = rowSaturation;
      this.rowHex = rowHex;
      this.previewImage = previewImage;
      this.rowCmyk = rowCmyk;
      this.rowRgb = rowRgb;
      this.titleText = titleText;
      this.rowAlpha = rowAlpha;
      this.rowCopy = rowCopy;
   }

   /**
    * Here rowCmyk, titleText and rowAlpha are TextInputEditTexts, and rowHex is a Toolbar.
    */
   public SettingsLayoutBinding(CoordinatorLayout layout, AppBarLayout rowHsl, MaterialButton rowHue, MaterialButton valueText, TextView rowLightness, TextView rowSaturation, TextInputEditText rowCmyk, TextInputEditText titleText, TextInputEditText rowAlpha, CardView swatchImage, MaterialButton rowPreview, Toolbar rowHex, TextView previewImage, TextView rowRgb, TextView rowCopy) {
      this.rowHsl = rowHsl;
      this.rowHue = rowHue;
      this.valueText = valueText;
      this.rowLightness = rowLightness;
      this.rowSaturation = rowSaturation;
      this.rowCmyk = rowCmyk;
      this.titleText = titleText;
      this.rowAlpha = rowAlpha;
      this.swatchImage = swatchImage;
      this.rowPreview = rowPreview;
      this.rowHex = rowHex;
      this.previewImage = previewImage;
      this.rowRgb = rowRgb;
      this.rowCopy = rowCopy;
   }

   /**
    * Here rowCopy is a nested ConstraintLayout, rowCmyk is a ProgressBar, and rowHsl, rowHue and
    * valueText are FloatingActionButtons.
    */
   public SettingsLayoutBinding(ConstraintLayout layout, FloatingActionButton rowHsl, FloatingActionButton rowHue, FloatingActionButton valueText, ProgressBar rowCmyk, ShapeableImageView titleText, ImageView rowAlpha, LinearLayout swatchImage, ConstraintLayout rowCopy, LinearLayout rowPreview, LinearLayout rowHex, TextView rowLightness, TextView rowSaturation, TextView previewImage, TextView rowRgb) {
      this.rowHsl = rowHsl;
      this.rowHue = rowHue;
      this.valueText = valueText;
      this.rowCmyk = rowCmyk;
      this.titleText = titleText;
      this.rowAlpha = rowAlpha;
      this.swatchImage = swatchImage;
      this.rowCopy = rowCopy;
      this.rowPreview = rowPreview;
      this.rowHex = rowHex;
      this.rowLightness = rowLightness;
      this.rowSaturation = rowSaturation;
      this.previewImage = previewImage;
      this.rowRgb = rowRgb;
   }

   /**
    * Here rowCopy is a RadioGroup, rowHex is a Toolbar, and rowCmyk and rowAlpha are
    * TextInputEditTexts.
    */
   public SettingsLayoutBinding(CoordinatorLayout layout, AppBarLayout rowHsl, MaterialButton rowHue, TextView rowLightness, TextView rowSaturation, TextView previewImage, LinearLayout swatchImage, TextView rowRgb, CardView valueText, TextInputEditText rowCmyk, MaterialButton titleText, TextInputEditText rowAlpha, MaterialButton rowPreview, Toolbar rowHex, RadioGroup rowCopy) {
      this.rowHsl = rowHsl;
      this.rowHue = rowHue;
      this.rowLightness = rowLightness;
      this.rowSaturation = rowSaturation;
      this.previewImage = previewImage;
      this.swatchImage = swatchImage;
      this.rowRgb = rowRgb;
      this.valueText = valueText;
      this.rowCmyk = rowCmyk;
      this.titleText = titleText;
      this.rowAlpha = rowAlpha;
      this.rowPreview = rowPreview;
      this.rowHex = rowHex;
      this.rowCopy = rowCopy;
   }
}
