package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.toolbox.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

import views.ViewFinder;

/**
 * Views of the website editor (activity_website_edit): icon, URL, title, type and sub-type chips,
 * the personal switch and the submit button.
 */
public final class WebsiteEditBinding {
   public final ConstraintLayout rootLayout;
   public final MaterialToolbar toolbar;
   public final ShapeableImageView iconImage;
   public final TextInputEditText urlInput;
   public final TextInputEditText titleInput;
   public final Chip typeChip;
   public final Chip subTypeChip;
   public final MaterialSwitch personalSwitch;
   public final MaterialButton actionButton;

   public WebsiteEditBinding(ConstraintLayout rootLayout, MaterialToolbar toolbar, ShapeableImageView iconImage, TextInputEditText urlInput, TextInputEditText titleInput, Chip typeChip, Chip subTypeChip, MaterialSwitch personalSwitch, MaterialButton actionButton) {
      this.rootLayout = rootLayout;
      this.toolbar = toolbar;
      this.iconImage = iconImage;
      this.urlInput = urlInput;
      this.titleInput = titleInput;
      this.typeChip = typeChip;
      this.subTypeChip = subTypeChip;
      this.personalSwitch = personalSwitch;
      this.actionButton = actionButton;
   }

   /**
    * Each lookup runs only if the one before it succeeded; the exception names the first missing
    * view.
    */
   public static WebsiteEditBinding inflate(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.activity_website_edit, (ViewGroup)null, false);
      int id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar)ViewFinder.findChildViewById(view, R.id.toolbar);
      if(toolbar != null) {
         id = R.id.iconImage;
         ShapeableImageView iconImage = (ShapeableImageView)ViewFinder.findChildViewById(view, R.id.iconImage);
         if(iconImage != null) {
            id = R.id.urlInput;
            TextInputEditText urlInput = (TextInputEditText)ViewFinder.findChildViewById(view, R.id.urlInput);
            if(urlInput != null) {
               id = R.id.titleInput;
               TextInputEditText titleInput = (TextInputEditText)ViewFinder.findChildViewById(view, R.id.titleInput);
               if(titleInput != null) {
                  id = R.id.typeChip;
                  Chip typeChip = (Chip)ViewFinder.findChildViewById(view, R.id.typeChip);
                  if(typeChip != null) {
                     id = R.id.subTypeChip;
                     Chip subTypeChip = (Chip)ViewFinder.findChildViewById(view, R.id.subTypeChip);
                     if(subTypeChip != null) {
                        id = R.id.personalSwitch;
                        MaterialSwitch personalSwitch = (MaterialSwitch)ViewFinder.findChildViewById(view, R.id.personalSwitch);
                        if(personalSwitch != null) {
                           id = R.id.actionButton;
                           MaterialButton actionButton = (MaterialButton)ViewFinder.findChildViewById(view, R.id.actionButton);
                           if(actionButton != null) {
                              return new WebsiteEditBinding((ConstraintLayout)view, toolbar, iconImage, urlInput, titleInput, typeChip, subTypeChip, personalSwitch, actionButton);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
