/*
 * Holds the views of a form screen: app bar, toolbar, save and cancel buttons, three text inputs,
 * a card and an image view. The coordinator root is taken as the first argument but has no field,
 * so the binding exposes no root.
 */
package app.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class SettingsFormBinding {
   public final AppBarLayout appBarLayout;
   public final MaterialButton saveButton;
   public final TextInputEditText nameInput;
   public final TextInputEditText emailInput;
   public final TextInputEditText phoneInput;
   public final CardView cardView;
   public final ImageView avatarView;
   public final MaterialButton cancelButton;
   public final Toolbar toolbar;


   /**
    * Assigns by position, drops the root argument and checks none of the arguments for null.
    */
   public SettingsFormBinding(CoordinatorLayout rootLayout, AppBarLayout appBarLayout, MaterialButton saveButton, TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText phoneInput, CardView cardView, ImageView avatarView, MaterialButton cancelButton, Toolbar toolbar) {
      this.appBarLayout = appBarLayout;
      this.saveButton = saveButton;
      this.nameInput = nameInput;
      this.emailInput = emailInput;
      this.phoneInput = phoneInput;
      this.cardView = cardView;
      this.avatarView = avatarView;
      this.cancelButton = cancelButton;
      this.toolbar = toolbar;
   }



}
