/*
 * Holds the views of a header layout, namely a toolbar, title, icon, MaterialButton, progress bar
 * and a SpreadView, as final fields for direct access.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.myViews.SpreadView;

public final class SpreadHeaderBinding {
   public final MaterialButton button;

   public final ImageView icon;

   public final ProgressBar progressBar;

   public final SpreadView spreadView;

   public final TextView title;

   public final Toolbar toolbar;

   /**
    * Each argument goes to its field unchanged; no view is looked up or checked here.
    */
   public SpreadHeaderBinding(ConstraintLayout root, MaterialButton button, ImageView icon, ProgressBar progressBar, SpreadView spreadView, TextView title, Toolbar toolbar) {
      this.button = button;
      this.icon = icon;
      this.progressBar = progressBar;
      this.spreadView = spreadView;
      this.title = title;
      this.toolbar = toolbar;
   }
}
