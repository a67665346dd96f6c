/*
 * Collects the views of several screens into one holder of fifteen View or TextView fields, and
 * builds it for two layouts by inflating each layout and looking up every required child. Eight
 * constructors differ only in the widget classes they accept and in argument order, and each
 * copies its arguments into the fields of the same name. Which view a field holds therefore
 * depends on the constructor and argument position the caller used, not on the field's name. The
 * two static factories inflate, check each child in a fixed order, and then pass the children
 * positionally to the matching constructor. getRoot hands back the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.elderex.toolbox.R;

import views.ViewFinder;

public final class SettingsLayoutBinding {
   /**
    * Returned by getRoot; in both factories it is the inflated layout itself.
    */
   public final View rootLayout;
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
   /**
    * One of only two fields typed TextView; every constructor passes a TextView here, and the
    * factories put durationText or the file name text into it.
    */
   public final TextView rowLightness;
   public final TextView rowSaturation;

   /**
    * Variant for a LinearLayout root with ten LinearLayout children, two ImageViews and two
    * TextViews.
    */
   public SettingsLayoutBinding(LinearLayout layout, LinearLayout swatchImage, LinearLayout rowPreview, LinearLayout rowHex, LinearLayout rowHsl, LinearLayout rowHue, LinearLayout valueText, LinearLayout rowCmyk, LinearLayout titleText, LinearLayout rowCopy, LinearLayout previewImage, ImageView rowAlpha, ImageView rowRgb, TextView rowLightness, TextView rowSaturation) {
      this.rootLayout = layout;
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
    * ConstraintLayout root with MaterialButtons in rowHsl and rowHue, a CardView in valueText and
    * a Toolbar in rowHex.
    */
   public SettingsLayoutBinding(ConstraintLayout layout, ImageView rowAlpha, MaterialButton rowHsl, MaterialButton rowHue, TextView rowLightness, CardView valueText, ImageView rowCmyk, ImageView titleText, LinearLayout swatchImage, LinearLayout rowPreview, TextView rowSaturation, TextView previewImage, TextView rowRgb, Toolbar rowHex, TextView rowCopy) {
      this.rootLayout = layout;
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
    * CoordinatorLayout root whose rows are nine MaterialSwitch toggles, with SeekBars in rowCmyk
    * and rowRgb and a Toolbar in previewImage.
    */
   public SettingsLayoutBinding(CoordinatorLayout layout, MaterialSwitch rowHsl, MaterialSwitch rowHue, MaterialSwitch valueText, SeekBar rowCmyk, TextView rowLightness, MaterialSwitch titleText, MaterialSwitch rowAlpha, MaterialSwitch swatchImage, MaterialSwitch rowPreview, MaterialSwitch rowHex, MaterialSwitch rowCopy, Toolbar previewImage, SeekBar rowRgb, TextView rowSaturation) {
      this.rootLayout = layout;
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
    * Takes fourteen arguments and stores the CoordinatorLayout in both rootLayout and rowHsl, so
    * the two fields refer to the same view. Java chooses between this overload and the next by the
    * second argument: a TextView here, an ImageButton there.
    */
   public SettingsLayoutBinding(CoordinatorLayout rowHsl, TextView rowLightness, TextView rowSaturation, ImageButton rowHue, ImageButton valueText, LinearLayout swatchImage, TextView previewImage, TextView rowRgb, TextView rowCmyk, TextView titleText, LinearLayout rowPreview, TextInputEditText rowAlpha, TextView rowHex, MaterialToolbar rowCopy) {
      this.rootLayout = rowHsl;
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
    * Same fourteen-argument shape as the previous constructor but in a different order; rootLayout
    * and rowHsl again share the CoordinatorLayout.
    */
   public SettingsLayoutBinding(CoordinatorLayout rowHsl, ImageButton rowHue, ImageButton valueText, LinearLayout swatchImage, TextView rowLightness, LinearLayout rowPreview, TextView rowSaturation, LinearLayout rowHex, TextView previewImage, LinearLayout rowCmyk, TextView rowRgb, LinearLayout titleText, TextInputEditText rowAlpha, MaterialToolbar rowCopy) {
      this.rootLayout = rowHsl;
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
    * This constructor and the last one both begin with CoordinatorLayout, AppBarLayout and
    * MaterialButton. Java tells them apart by the fourth parameter, which is a MaterialButton here
    * and a TextView there.
    */
   public SettingsLayoutBinding(CoordinatorLayout layout, AppBarLayout rowHsl, MaterialButton rowHue, MaterialButton valueText, TextView rowLightness, TextView rowSaturation, TextInputEditText rowCmyk, TextInputEditText titleText, TextInputEditText rowAlpha, CardView swatchImage, MaterialButton rowPreview, Toolbar rowHex, TextView previewImage, TextView rowRgb, TextView rowCopy) {
      this.rootLayout = layout;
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
    * Target of inflateCallDisplay: the three FloatingActionButtons land in rowHsl, rowHue and
    * valueText, the ProgressBar in rowCmyk and the second ConstraintLayout in rowCopy.
    */
   public SettingsLayoutBinding(ConstraintLayout layout, FloatingActionButton rowHsl, FloatingActionButton rowHue, FloatingActionButton valueText, ProgressBar rowCmyk, ShapeableImageView titleText, ImageView rowAlpha, LinearLayout swatchImage, ConstraintLayout rowCopy, LinearLayout rowPreview, LinearLayout rowHex, TextView rowLightness, TextView rowSaturation, TextView previewImage, TextView rowRgb) {
      this.rootLayout = layout;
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
    * Target of inflateDirectLinkParse; the closing RadioGroup lands in rowCopy and the Toolbar in
    * rowHex.
    */
   public SettingsLayoutBinding(CoordinatorLayout layout, AppBarLayout rowHsl, MaterialButton rowHue, TextView rowLightness, TextView rowSaturation, TextView previewImage, LinearLayout swatchImage, TextView rowRgb, CardView valueText, TextInputEditText rowCmyk, MaterialButton titleText, TextInputEditText rowAlpha, MaterialButton rowPreview, Toolbar rowHex, RadioGroup rowCopy) {
      this.rootLayout = layout;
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

   /**
    * Returns the root the caller must attach; the factories inflate with no parent and
    * attachToRoot false, so the view stays detached until then.
    */
   public View getRoot() {
      return rootLayout;
   }

   /** Incoming-call screen (CallDisplayActivity): wallpaper, avatar, caller texts, answer/decline and hang-up rows, and the delay overlay. */
   public static SettingsLayoutBinding inflateCallDisplay(LayoutInflater inflater) {
      // With a null parent the root's own layout_ attributes from the XML produce no layout
      // params, and the view is not added to any hierarchy.
      View view = inflater.inflate(R.layout.activity_call_display, (ViewGroup) null, false);
      // Holds the id of the lookup in progress, so after a break it names the view that was
      // missing.
      int id;
      // Labelled block used as a single exit: any null lookup breaks to the throw after it instead
      // of nesting fourteen ifs.
      findViews:
      {
         // Setting id before each lookup keeps the error exact; for example, if declineButton is
         // absent the block breaks with id equal to R.id.declineButton, and the exception reports
         // that name.
         id = R.id.answerButton;
         // A view found under the right id but of another class fails this cast with a
         // ClassCastException, not the NullPointerException below.
         FloatingActionButton answerButton = (FloatingActionButton) ViewFinder.findChildViewById(view, R.id.answerButton);
         if (answerButton == null) break findViews;
         id = R.id.declineButton;
         FloatingActionButton declineButton = (FloatingActionButton) ViewFinder.findChildViewById(view, R.id.declineButton);
         if (declineButton == null) break findViews;
         id = R.id.hangUpButton;
         FloatingActionButton hangUpButton = (FloatingActionButton) ViewFinder.findChildViewById(view, R.id.hangUpButton);
         if (hangUpButton == null) break findViews;
         id = R.id.holdProgress;
         ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.holdProgress);
         if (progressBar == null) break findViews;
         id = R.id.avatarImage;
         ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildViewById(view, R.id.avatarImage);
         if (avatarImage == null) break findViews;
         id = R.id.wallpaperImage;
         ImageView wallpaperImage = (ImageView) ViewFinder.findChildViewById(view, R.id.wallpaperImage);
         if (wallpaperImage == null) break findViews;
         id = R.id.incomingLayout;
         LinearLayout actionsLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.incomingLayout);
         if (actionsLayout == null) break findViews;
         id = R.id.callLayout;
         // The local names here differ from the ids they are looked up by (callLayout,
         // activeCallLayout, callActionsLayout, timerText); when the layout changes, follow the
         // id.
         ConstraintLayout delayOverlay = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.callLayout);
         if (delayOverlay == null) break findViews;
         id = R.id.activeCallLayout;
         LinearLayout secondaryActionsLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.activeCallLayout);
         if (secondaryActionsLayout == null) break findViews;
         id = R.id.callActionsLayout;
         LinearLayout extraActionsLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.callActionsLayout);
         if (extraActionsLayout == null) break findViews;
         id = R.id.durationText;
         TextView durationText = (TextView) ViewFinder.findChildViewById(view, R.id.durationText);
         if (durationText == null) break findViews;
         id = R.id.primaryText;
         TextView primaryText = (TextView) ViewFinder.findChildViewById(view, R.id.primaryText);
         if (primaryText == null) break findViews;
         id = R.id.secondaryText;
         TextView secondaryText = (TextView) ViewFinder.findChildViewById(view, R.id.secondaryText);
         if (secondaryText == null) break findViews;
         id = R.id.timerText;
         TextView delayCountdownText = (TextView) ViewFinder.findChildViewById(view, R.id.timerText);
         if (delayCountdownText == null) break findViews;
         // Arguments are positional: answerButton ends up in rowHsl, wallpaperImage in rowAlpha,
         // durationText in rowLightness and delayCountdownText in rowRgb, so reorder them only
         // together with the constructor. The cast requires that layout's root to be a
         // ConstraintLayout.
         return new SettingsLayoutBinding((ConstraintLayout) view, answerButton, declineButton, hangUpButton, progressBar, avatarImage, wallpaperImage, actionsLayout, delayOverlay, secondaryActionsLayout, extraActionsLayout, durationText, primaryText, secondaryText, delayCountdownText);
      }
      // Reached only through a break; getResourceName turns the saved id into its full resource
      // name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   /** Direct-link parsing screen (DirectLinkParseActivity): service choice, link and code inputs, the three buttons and the result card. */
   public static SettingsLayoutBinding inflateDirectLinkParse(LayoutInflater inflater) {
      // Same inflate-then-check scheme as inflateCallDisplay, for fourteen children under a
      // CoordinatorLayout root.
      View view = inflater.inflate(R.layout.activity_direct_link_parse, (ViewGroup) null, false);
      int id;
      findViews:
      {
         // Lookups run in this order and stop at the first miss, so only one missing view is
         // reported even when several are absent.
         id = R.id.appBar;
         AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(view, R.id.appBar);
         if (appBar == null) break findViews;
         id = R.id.btnClear;
         MaterialButton btnClear = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btnClear);
         if (btnClear == null) break findViews;
         id = R.id.fileNameText;
         TextView fileName = (TextView) ViewFinder.findChildViewById(view, R.id.fileNameText);
         if (fileName == null) break findViews;
         id = R.id.downloadUrlText;
         TextView downloadUrlText = (TextView) ViewFinder.findChildViewById(view, R.id.downloadUrlText);
         if (downloadUrlText == null) break findViews;
         id = R.id.fileSizeText;
         TextView fileSize = (TextView) ViewFinder.findChildViewById(view, R.id.fileSizeText);
         if (fileSize == null) break findViews;
         id = R.id.timeInfoLayout;
         LinearLayout timeInfoLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.timeInfoLayout);
         if (timeInfoLayout == null) break findViews;
         id = R.id.timeInfoText;
         TextView timeInfoText = (TextView) ViewFinder.findChildViewById(view, R.id.timeInfoText);
         if (timeInfoText == null) break findViews;
         id = R.id.resultCard;
         CardView resultCard = (CardView) ViewFinder.findChildViewById(view, R.id.resultCard);
         if (resultCard == null) break findViews;
         id = R.id.linkInput;
         // The link and password inputs are TextInputEditText and reach the binding as rowCmyk and
         // rowAlpha.
         TextInputEditText editLink = (TextInputEditText) ViewFinder.findChildViewById(view, R.id.linkInput);
         if (editLink == null) break findViews;
         id = R.id.btnPaste;
         MaterialButton btnPaste = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btnPaste);
         if (btnPaste == null) break findViews;
         id = R.id.passwordInput;
         TextInputEditText editPassword = (TextInputEditText) ViewFinder.findChildViewById(view, R.id.passwordInput);
         if (editPassword == null) break findViews;
         id = R.id.btnParse;
         MaterialButton btnParse = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btnParse);
         if (btnParse == null) break findViews;
         id = R.id.toolbar;
         Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
         if (toolbar == null) break findViews;
         id = R.id.radioGroup;
         RadioGroup radioGroup = (RadioGroup) ViewFinder.findChildViewById(view, R.id.radioGroup);
         if (radioGroup == null) break findViews;
         // Argument types select the constructor that ends in RadioGroup; btnClear goes to rowHue,
         // resultCard to valueText and btnParse to rowPreview.
         return new SettingsLayoutBinding((CoordinatorLayout) view, appBar, btnClear, fileName, downloadUrlText, fileSize, timeInfoLayout, timeInfoText, resultCard, editLink, btnPaste, editPassword, btnParse, toolbar, radioGroup);
      }
      // The message is the fixed prefix plus the resource name, for example one ending in
      // ":id/radioGroup" when that child is the one missing.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
